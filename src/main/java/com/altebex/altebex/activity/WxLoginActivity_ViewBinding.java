/*
 * Connects the views of WxLoginActivity's layout to its onViewClicked handler. Both the back view
 * and the login image forward their clicks there, and unbind detaches both listeners and drops all
 * three references.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;

public class WxLoginActivity_ViewBinding implements Unbinder {

  private WxLoginActivity target;

  private View wcBackView;
  private View ivWxloginView;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // With no root given, the activity's window decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wc_back, "method 'onViewClicked'");
    wcBackView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxlogin, "method 'onViewClicked'");
    ivWxloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wcBackView.setOnClickListener(null);
    wcBackView = null;
    ivWxloginView.setOnClickListener(null);
    ivWxloginView = null;
  }
}

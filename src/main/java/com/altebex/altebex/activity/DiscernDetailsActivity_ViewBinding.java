/*
 * Binds DiscernDetailsActivity's seven view fields to layout views. Clicks on both the left and
 * the right title-bar icons go to the one onViewClicked(View) method, which branches on the view
 * id. Each clickable view is kept in its own field, so unbind can null the activity's references
 * and then detach both listeners. The convenience constructor uses the decor view, so binding
 * needs setContentView to have run first.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;

public class DiscernDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private DiscernDetailsActivity target;

  private View titleBarLeftView;

  private View titleBarRightView;

  @UiThread
  public DiscernDetailsActivity_ViewBinding(DiscernDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscernDetailsActivity_ViewBinding(final DiscernDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    // Passing the clicked view p0 on lets onViewClicked tell the left icon from the right one by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    // The local view variable is reused here; its earlier value is already saved in
    // titleBarLeftView.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onViewClicked'");
    target.ivTitleBarRight = Utils.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    titleBarRightView = view;
    // The right icon gets its own debouncing listener, so rapid repeat taps do not post the event
    // more than once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.tvDiscernDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_discern_details_name, "field 'tvDiscernDetailsName'", TextView.class);
    target.ivDiscernDetailsImg = Utils.findRequiredViewAsType(source, R.id.iv_discern_details_img, "field 'ivDiscernDetailsImg'", ImageView.class);
    target.tvDiscernDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_discern_details_content, "field 'tvDiscernDetailsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscernDetailsActivity target = this.target;
    // Unbinding twice throws rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.viewBarLine = null;
    target.tvDiscernDetailsName = null;
    target.ivDiscernDetailsImg = null;
    target.tvDiscernDetailsContent = null;

    // Listeners are cleared on the saved views, because the activity's own fields were set to null
    // just above.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}

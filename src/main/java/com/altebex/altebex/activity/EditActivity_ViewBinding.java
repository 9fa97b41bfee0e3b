/*
 * Binds EditActivity's six view fields. Clicks on the left back icon and on the right title-bar
 * text go to onViewClicked(View), which tells them apart by id. The right image icon is bound but
 * gets no listener, so only the text view on that side is clickable. unbind clears the fields
 * first and then detaches both saved listeners.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View titleBarLeftView;

  private View titleBarRightView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    // tv_title_bar_right is the confirm text. It is a separate view from the iv_title_bar_right
    // image bound just above.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onViewClicked'");
    target.tvTitleBarRight = Utils.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    titleBarRightView = view;
    // This view is debounced like the back icon, so rapid repeat taps are dropped before they
    // reach onViewClicked and submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.etEditContent = Utils.findRequiredViewAsType(source, R.id.et_edit_content, "field 'etEditContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.tvTitleBarRight = null;
    target.viewBarLine = null;
    target.etEditContent = null;

    // The detached listeners are those saved on the two clickable views. The other four bound
    // views never had one.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}

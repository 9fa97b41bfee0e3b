/*
 * Connects HuayuDetailsActivity's fields to views in its layout and releases them later. The
 * constructor resolves each required id under the source view. The left and right title icons also
 * get a debouncing listener that passes the clicked view to onViewClicked, which tells the two
 * apart by id. unbind, allowed once, clears all eight fields and both listeners.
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

/**
 * 花语百科详情
 */
public class HuayuDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private HuayuDetailsActivity target;

  /**
   * Kept so that unbind can detach the back icon's listener.
   */
  private View titleBarLeftView;

  /**
   * Kept so that unbind can detach the favourite icon's listener.
   */
  private View titleBarRightView;

  @UiThread
  public HuayuDetailsActivity_ViewBinding(HuayuDetailsActivity target) {
    // The decor view is the root, so every view of the content layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuayuDetailsActivity_ViewBinding(final HuayuDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description appears in the lookup's exception if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onViewClicked'");
    target.ivTitleBarRight = Utils.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    titleBarRightView = view;
    // Both listeners call the same handler, so the view argument is what lets it choose between
    // closing the screen and sending the favourite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.ivHuayuDetailsImg = Utils.findRequiredViewAsType(source, R.id.iv_huayu_details_img, "field 'ivHuayuDetailsImg'", ImageView.class);
    target.tvHuayuDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_huayu_details_name, "field 'tvHuayuDetailsName'", TextView.class);
    target.tvHuayuDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_huayu_details_content, "field 'tvHuayuDetailsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuayuDetailsActivity target = this.target;
    // A null target means unbind already ran, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.tvTitleBarRight = null;
    target.viewBarLine = null;
    target.ivHuayuDetailsImg = null;
    target.tvHuayuDetailsName = null;
    target.tvHuayuDetailsContent = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}

/*
 * Binds HomeActivity's layout views into its fields and releases them later. The constructor finds
 * each required view by id under the source view and casts it to the field's type. It gives the
 * scan button a debouncing click listener that calls the activity's no-argument onViewClicked.
 * unbind may run once; it clears every field and removes that listener.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;
import com.altebex.altebex.widget.TabRadioButton;

/**
 * 首页
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Held only so that unbind can detach the scan button's listener.
   */
  private View tvScanView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The search starts from the decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, so a layout that loses one
    // of these views fails at bind time.
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'homeContent'", FrameLayout.class);
    target.bottomHomeRb = Utils.findRequiredViewAsType(source, R.id.bottom_home_rb, "field 'bottomHomeRb'", TabRadioButton.class);
    target.bottomMaterialRb = Utils.findRequiredViewAsType(source, R.id.bottom_material_rb, "field 'bottomMaterialRb'", TabRadioButton.class);
    target.bottomCarRb = Utils.findRequiredViewAsType(source, R.id.bottom_Car_rb, "field 'bottomCarRb'", TabRadioButton.class);
    target.bottomMineRb = Utils.findRequiredViewAsType(source, R.id.bottom_mine_rb, "field 'bottomMineRb'", TabRadioButton.class);
    target.bottomRg = Utils.findRequiredViewAsType(source, R.id.bottom_rg, "field 'bottomRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", ImageView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because the activity's scan handler takes no
        // argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeContent = null;
    target.bottomHomeRb = null;
    target.bottomMaterialRb = null;
    target.bottomCarRb = null;
    target.bottomMineRb = null;
    target.bottomRg = null;
    target.tvScan = null;

    // Removing the listener drops the view's reference to the activity.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
  }
}

/*
 * Connects SetActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view id in the root view, casts it to the field's type and stores it
 * on the activity. Five of these views also get a debouncing click listener that forwards to
 * onViewClicked. unbind undoes all of this, and a second call throws.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;
import com.slh.library.ui.RoundImageView;

/**
 * Each binding instance serves one activity; unbind clears its reference, so it cannot be reused.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * References to the clickable views are kept only so that unbind can remove their listeners,
   * even after the activity's fields have been nulled.
   */
  private View ivTitleBarLeftView;
  private View llSetHeadView;
  private View llSetNameView;
  private View llSetQianmingView;
  private View btnSetExitLoginView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // With only the activity given, the window's decor view is used as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message; castView then checks the type against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    ivTitleBarLeftView = view;
    // DebouncingOnClickListener suppresses a second click delivered in quick succession, so a
    // double tap does not, for example, start two uploads or two edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    // viewBarLine is declared as a plain View, so no cast is needed.
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_head, "field 'llSetHead' and method 'onViewClicked'");
    target.llSetHead = Utils.castView(view, R.id.ll_set_head, "field 'llSetHead'", LinearLayout.class);
    llSetHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tv_set_name, "field 'tvSetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_name, "field 'llSetName' and method 'onViewClicked'");
    target.llSetName = Utils.castView(view, R.id.ll_set_name, "field 'llSetName'", LinearLayout.class);
    llSetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetQianming = Utils.findRequiredViewAsType(source, R.id.tv_set_qianming, "field 'tvSetQianming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_qianming, "field 'llSetQianming' and method 'onViewClicked'");
    target.llSetQianming = Utils.castView(view, R.id.ll_set_qianming, "field 'llSetQianming'", LinearLayout.class);
    llSetQianmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_exit_login, "field 'btnSetExitLogin' and method 'onViewClicked'");
    target.btnSetExitLogin = Utils.castView(view, R.id.btn_set_exit_login, "field 'btnSetExitLogin'", Button.class);
    btnSetExitLoginView = view;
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
    SetActivity target = this.target;
    // A second unbind is treated as a usage error and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.viewBarLine = null;
    target.ivSet = null;
    target.llSetHead = null;
    target.tvSetName = null;
    target.llSetName = null;
    target.tvSetQianming = null;
    target.llSetQianming = null;
    target.btnSetExitLogin = null;

    // Each listener holds the target, so it is removed before the view reference is dropped.
    ivTitleBarLeftView.setOnClickListener(null);
    ivTitleBarLeftView = null;
    llSetHeadView.setOnClickListener(null);
    llSetHeadView = null;
    llSetNameView.setOnClickListener(null);
    llSetNameView = null;
    llSetQianmingView.setOnClickListener(null);
    llSetQianmingView = null;
    btnSetExitLoginView.setOnClickListener(null);
    btnSetExitLoginView = null;
  }
}

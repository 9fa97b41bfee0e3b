/*
 * Connects BotanyListActivity's annotated fields to the views in its layout and wires the back
 * arrow to onViewClicked, then undoes all of it in unbind. The one-argument constructor looks
 * views up from the window's decor view, so it must run after setContentView. Every lookup is
 * required: a missing id or a wrong view type fails at bind time with a message naming the field.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;

public class BotanyListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private BotanyListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View titleBarLeftView;

  @UiThread
  public BotanyListActivity_ViewBinding(BotanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BotanyListActivity_ViewBinding(final BotanyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap calls onViewClicked and
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.recyclerBotanyList = Utils.findRequiredViewAsType(source, R.id.recycler_botany_list, "field 'recyclerBotanyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BotanyListActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.viewBarLine = null;
    target.recyclerBotanyList = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}

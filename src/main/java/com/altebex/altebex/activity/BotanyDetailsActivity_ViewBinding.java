/*
 * Binds BotanyDetailsActivity's title, picture and three text views by id, and wires the title
 * bar's left icon to onViewClicked; unbind undoes each step. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time.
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

public class BotanyDetailsActivity_ViewBinding implements Unbinder {
  private BotanyDetailsActivity target;

  private View titleBarLeftView;

  @UiThread
  public BotanyDetailsActivity_ViewBinding(BotanyDetailsActivity target) {
    // Takes the decor view as root, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BotanyDetailsActivity_ViewBinding(final BotanyDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "method 'onViewClicked'");
    titleBarLeftView = view;
    // The debouncing listener swallows a click that follows another too closely, so a quick double
    // tap finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    // findRequiredViewAsType also casts, and throws if the view under that id is not an ImageView.
    target.ivBotanyDetailsImg = Utils.findRequiredViewAsType(source, R.id.iv_botany_details_img, "field 'ivBotanyDetailsImg'", ImageView.class);
    target.tvBotanyDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_botany_details_name, "field 'tvBotanyDetailsName'", TextView.class);
    target.tvBotanyDetailsAlias = Utils.findRequiredViewAsType(source, R.id.tv_botany_details_alias, "field 'tvBotanyDetailsAlias'", TextView.class);
    target.tvBotanyDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_botany_details_content, "field 'tvBotanyDetailsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BotanyDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarContent = null;
    target.ivBotanyDetailsImg = null;
    target.tvBotanyDetailsName = null;
    target.tvBotanyDetailsAlias = null;
    target.tvBotanyDetailsContent = null;

    // Removing the listener releases the inner class's hold on the activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}

/*
 * Assigns HuayuFrgament's RecyclerView, refresh footer and refresh layout from the inflated view,
 * each checked for presence and type; unbind nulls them and marks the binding cleared.
 */
package com.altebex.altebex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.altebex.altebex.R;

public class HuayuFrgament_ViewBinding implements Unbinder {

  private HuayuFrgament target;

  @UiThread
  public HuayuFrgament_ViewBinding(HuayuFrgament target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, with the field named in the message.
    target.recyclerHuayu = Utils.findRequiredViewAsType(source, R.id.recycler_huayu, "field 'recyclerHuayu'", RecyclerView.class);
    target.refreshFooterHuayu = Utils.findRequiredViewAsType(source, R.id.refresh_footer_huayu, "field 'refreshFooterHuayu'", ClassicsFooter.class);
    target.srlHuayu = Utils.findRequiredViewAsType(source, R.id.srl_huayu, "field 'srlHuayu'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuayuFrgament target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerHuayu = null;
    target.refreshFooterHuayu = null;
    target.srlHuayu = null;
  }
}

/*
 * Connects ZhonghuaFrgament's list, refresh layout and footer fields to views in an inflated
 * layout, and clears them again on unbind. Each lookup throws if its id is missing or the view has
 * the wrong type.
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

public class ZhonghuaFrgament_ViewBinding implements Unbinder {
    private ZhonghuaFrgament target;

    @UiThread
    public ZhonghuaFrgament_ViewBinding(ZhonghuaFrgament target, View source) {
        this.target = target;

        target.recyclerZhonghua = Utils.findRequiredViewAsType(source, R.id.recycler_zhonghua, "field 'recyclerZhonghua'", RecyclerView.class);
        target.srlZhonghua = Utils.findRequiredViewAsType(source, R.id.srl_zhonghua, "field 'srlZhonghua'", SmartRefreshLayout.class);
        target.refreshFooterZhonghua = Utils.findRequiredViewAsType(source, R.id.refresh_footer_zhonghua, "field 'refreshFooterZhonghua'", ClassicsFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhonghuaFrgament target = this.target;
        // A second unbind throws, because the first one nulls target. The fragment's view fields
        // stay null afterwards until the next bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerZhonghua = null;
        target.srlZhonghua = null;
        target.refreshFooterZhonghua = null;
    }
}

/*
 * Connects MineFrgament's annotated fields to the views of an inflated layout and routes taps on
 * the login-info row to onViewClicked. The constructor does every lookup at once. unbind reverses
 * this by clearing the fields and the click listener.
 */
package com.altebex.altebex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;
import com.slh.library.ui.RoundImageView;

public class MineFrgament_ViewBinding implements Unbinder {
    private MineFrgament target;

    private View rlMineLoginInfoView;

    @UiThread
    public MineFrgament_ViewBinding(final MineFrgament target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if the id is missing or the view
        // has a different type.
        target.rivMine = Utils.findRequiredViewAsType(source, R.id.riv_mine, "field 'rivMine'", RoundImageView.class);
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
        target.tvMineDesc = Utils.findRequiredViewAsType(source, R.id.tv_mine_desc, "field 'tvMineDesc'", TextView.class);
        target.recyclerMine = Utils.findRequiredViewAsType(source, R.id.recycler_mine, "field 'recyclerMine'", RecyclerView.class);
        target.llMienFragmentRoot = Utils.findRequiredViewAsType(source, R.id.ll_mien_fragment_root, "field 'llMienFragmentRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_mine_login_info, "method 'onViewClicked'");
        rlMineLoginInfoView = view;
        // The debouncing listener ignores taps that come right after one it has already passed on,
        // so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFrgament target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivMine = null;
        target.tvMineName = null;
        target.tvMineDesc = null;
        target.recyclerMine = null;
        target.llMienFragmentRoot = null;

        // Detaching the listener stops the row from reaching the fragment through the captured
        // target.
        rlMineLoginInfoView.setOnClickListener(null);
        rlMineLoginInfoView = null;
    }
}

/*
 * Runs the hooks in a fixed order: EventBus registration, then initData and initListener, then the
 * first-visible check. A fragment counts as visible when its view is created unhidden or when a
 * hidden fragment is shown, as with show and hide transactions.
 */
package com.slh.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.slh.library.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the home tabs: inflates getContentViewLayoutId(), runs initData() and initListener() once
 * the subclass has bound its views, onFragmentFirstVisible() the first time it shows, and hands
 * EventBus events to onReceiverEvent when isRegisterEventBus().
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context context;
    /**
     * Never reset, so onFragmentFirstVisible runs once per fragment instance, even if its view is
     * destroyed and created again.
     */
    private boolean firstVisible = true;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isRegisterEventBus is asked again in onDestroyView, so it must answer the same both
        // times or registration and unregistration fall out of step.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
        initListener();
        // A fragment added hidden waits for onHiddenChanged(false) to count as first visible.
        if (!isHidden()) {
            checkFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        if (firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a fragment whose view is recreated
        // registers again without being registered twice.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventCenter eventCenter) {
        onReceiverEvent(eventCenter);
    }

    public void showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("加载中...");
        }
        // Shown without a finishing check; the dialog is built with the first context passed in
        // and reused afterwards.
        loadingDialog.show();
    }

    public void dissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets the activity window's alpha: below 1 dims it behind a popup, 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    protected abstract void onFragmentFirstVisible();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void onReceiverEvent(EventCenter eventCenter);

    protected abstract int getContentViewLayoutId();

    protected abstract View getLoadingTargeView();

    protected abstract boolean isRegisterEventBus();
}

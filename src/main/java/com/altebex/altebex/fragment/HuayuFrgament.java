/*
 * Shows a paged two-column grid of items fetched from HUAYU and opens HuayuDetailsActivity for a
 * tapped item. page and isRefresh carry state between the SmartRefreshLayout gestures and getData:
 * pull-to-refresh resets to page 1 and replaces the list, while load-more asks for the next page
 * and appends. The footer is marked finished when a load-more returns an empty page, and the next
 * refresh reopens it. A failed request or a code other than 2000 goes to loadFailed, which ends
 * the gesture and recomputes page from the item count.
 */
package com.altebex.altebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.altebex.altebex.R;
import com.altebex.altebex.activity.HuayuDetailsActivity;
import com.altebex.altebex.bean.ZhonghuaListBean;
import com.altebex.altebex.http.ApiConfigs;
import com.altebex.altebex.recycler.GridSpaceItemDecoration;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class HuayuFrgament extends BaseLazyFragment {
    @BindView(R.id.recycler_huayu)
    RecyclerView recyclerHuayu;
    @BindView(R.id.refresh_footer_huayu)
    ClassicsFooter refreshFooterHuayu;
    @BindView(R.id.srl_huayu)
    SmartRefreshLayout srlHuayu;
    private SingleAdapter singleAdapter;
    /**
     * This is the 1-based number of the last page requested.
     */
    private int page = 1;
    private List<ZhonghuaListBean.DataBean> dataBeans = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Decides in onSuccess and loadFailed whether a response replaces or extends dataBeans. It
     * starts false, so the first getData from initData appends to the empty list.
     */
    private boolean isRefresh;

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initData() {
        initRecycler();
        getData();
    }

    @Override
    protected void initListener() {

    }

    private void initRecycler() {
        srlHuayu.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                getData();
            }
        });
        srlHuayu.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // page is incremented before the request, and loadFailed winds it back if the
                // request fails.
                page++;
                getData();
            }
        });
        recyclerHuayu.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerHuayu.addItemDecoration(new GridSpaceItemDecoration(10));

        singleAdapter = new SingleAdapter<ZhonghuaListBean.DataBean>(context, dataBeans, R.layout.item_huayu) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, ZhonghuaListBean.DataBean itemData) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_item_huayu);
                TextView textView = (TextView) holder.getView(R.id.tv_item_huayu_title);
                Glide.with(HuayuFrgament.this.context).load(itemData.getImg()).into(imageView);
                textView.setText(itemData.getTitle());
            }
        };
        recyclerHuayu.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, HuayuDetailsActivity.class);
                // position indexes dataBeans, the list the adapter shows; type "huayu" goes with
                // the id.
                intent.putExtra("id", dataBeans.get(position).getId());
                intent.putExtra("type", "huayu");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_huayu;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {
        // The indicator is dismissed in both callbacks before any other handling.
        showLoading(context);
        // Sends the current page and Constant.pageSize, with the token stored at login in the
        // header.
        OkGo.<ZhonghuaListBean>post(ApiConfigs.HUAYU)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("page", page)
                .params("pageSize", Constant.pageSize)
                .execute(new JsonCallback<ZhonghuaListBean>() {
                    @Override
                    public void onSuccess(Response<ZhonghuaListBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            if (isRefresh) {
                                // A refresh replaces the list rather than appending, so rows from
                                // earlier pages do not stay behind.
                                dataBeans.clear();
                                dataBeans.addAll(response.body().getData());
                                // the refreshed list can be paged to its end again
                                refreshFooterHuayu.setLoadmoreFinished(false);
                                // finishRefresh is called only while a refresh gesture is still
                                // running.
                                if (srlHuayu.isRefreshing()) {
                                    srlHuayu.finishRefresh();
                                }
                            } else {
                                // Load-more appends the new page after the rows already shown.
                                dataBeans.addAll(response.body().getData());
                                if (srlHuayu.isLoading()) {
                                    srlHuayu.finishLoadmore();
                                }
                                // an empty page means there is nothing more to load
                                if (response.body().getData().size() < 1) {
                                    refreshFooterHuayu.setLoadmoreFinished(true);
                                }
                            }
                            singleAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than 2000 is handled the same way as a network error.
                            loadFailed();
                        }
                    }

                    @Override
                    public void onError(Response<ZhonghuaListBean> response) {
                        super.onError(response);
                        dissLoading();
                        loadFailed();
                    }
                });
    }

    /**
     * Ends the gesture of a failed request. The list keeps the pages loaded before, so the next
     * load-more asks for the page after them.
     */
    private void loadFailed() {
        // Ceiling division of the item count by pageSize gives the number of pages held. With
        // pageSize 10 and 20 items, page = (20 + 9) / 10 = 2, so after a failed request for page 3
        // the next load-more asks for 3 again. With 25 items page becomes 3 and the next request
        // is page 4; with none it is 0 and the next is page 1. pageSize must not be zero.
        page = (dataBeans.size() + Constant.pageSize - 1) / Constant.pageSize;
        // Only the gesture that started the request is finished, chosen by isRefresh.
        if (isRefresh) {
            srlHuayu.finishRefresh();
        } else {
            srlHuayu.finishLoadmore();
        }
    }
}

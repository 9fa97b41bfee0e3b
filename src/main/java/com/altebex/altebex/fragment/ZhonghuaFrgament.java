/*
 * Shows a paged list of articles fetched from the ZHONGHUA endpoint, with pull-to-refresh and
 * load-more. Both gestures set isRefresh and page, then call getData. Its callback replaces or
 * extends dataBeans, which the adapter shares, and then ends the gesture. Failures go through
 * loadFailed, which sets page back to match what is already loaded. Tapping a row opens a detail
 * screen with that row's id and a fixed type.
 */
package com.altebex.altebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 中华
 */
public class ZhonghuaFrgament extends BaseLazyFragment {
    @BindView(R.id.recycler_zhonghua)
    RecyclerView recyclerZhonghua;
    @BindView(R.id.srl_zhonghua)
    SmartRefreshLayout srlZhonghua;
    Unbinder unbinder;
    /**
     * Built in initRecycler over dataBeans. getData calls notifyDataSetChanged on it after
     * changing that list.
     */
    private SingleAdapter singleAdapter;
    /**
     * Page number to request. It starts at 1, is reset by a refresh, and is advanced before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Whether the request in flight replaces the list (true) or appends to it (false). The
     * callback reads it when the response arrives.
     */
    private boolean isRefresh = true;
    private List<ZhonghuaListBean.DataBean> dataBeans = new ArrayList<>();
    @BindView(R.id.refresh_footer_zhonghua)
    ClassicsFooter refreshFooterZhonghua;

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
    }

    /**
     * The adapter must exist before the first getData, because the callback notifies it. This
     * first load runs with isRefresh true and page 1.
     */
    @Override
    protected void initData() {
        initRecycler();
        getData();
    }

    private void initRecycler() {

        srlZhonghua.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                getData();
            }
        });
        srlZhonghua.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request is sent; if the request fails, loadFailed
                // recalculates it.
                isRefresh = false;
                page++;
                getData();
            }
        });
        recyclerZhonghua.setLayoutManager(new LinearLayoutManager(context));
        singleAdapter = new SingleAdapter<ZhonghuaListBean.DataBean>(context, dataBeans, R.layout.item_zhonghua) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, ZhonghuaListBean.DataBean data) {
                ImageView ivItemZhonghua = (ImageView) holder.getView(R.id.iv_item_zhonghua);
                TextView tvItemZhonghuaTitle = (TextView) holder.getView(R.id.tv_item_zhonghua_title);
                TextView tvItemZhonghuaLaiyuan = (TextView) holder.getView(R.id.tv_item_zhonghua_laiyuan);
                TextView tvItemZhonghuaTime = (TextView) holder.getView(R.id.tv_item_zhonghua_time);
                Glide.with(context).load(data.getImg()).into(ivItemZhonghua);
                tvItemZhonghuaTitle.setText(data.getTitle());
                tvItemZhonghuaLaiyuan.setText(data.getAuthor());
                tvItemZhonghuaTime.setText(data.getCtime());
            }
        };
        recyclerZhonghua.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // position indexes dataBeans directly, which matches the rows because the adapter
                // shares that list.
                Intent intent = new Intent(context, HuayuDetailsActivity.class);
                intent.putExtra("id", dataBeans.get(position).getId());
                intent.putExtra("type", "yanghua");
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_zhonghua;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Sends one request per gesture with the token header, page and page size. The loading
     * indicator shows until a callback runs.
     */
    private void getData() {
        showLoading(context);
        OkGo.<ZhonghuaListBean>post(ApiConfigs.ZHONGHUA)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("page",page)
                .params("pageSize",Constant.pageSize)
                .execute(new JsonCallback<ZhonghuaListBean>() {
                    @Override
                    public void onSuccess(Response<ZhonghuaListBean> response) {
                        dissLoading();
                        // Responses with any other code leave the list untouched and end the gesture.
                        if (response.body().getCode() == 2000) {
                            // A refresh replaces the list and reopens load-more; a load-more
                            // appends to the list.
                            if (isRefresh) {
                                dataBeans.clear();
                                dataBeans.addAll(response.body().getData());
                                // The refreshed list can be paged to its end again.
                                refreshFooterZhonghua.setLoadmoreFinished(false);
                                if (srlZhonghua.isRefreshing()) {
                                    srlZhonghua.finishRefresh();
                                }
                            } else {
                                dataBeans.addAll(response.body().getData());
                                if (srlZhonghua.isLoading()) {
                                    srlZhonghua.finishLoadmore();
                                }
                                // Only an empty page marks the end, so the footer stops offering
                                // load-more until the next refresh. A short but non-empty page
                                // does not mark the end.
                                if (response.body().getData().size() < 1){
                                    refreshFooterZhonghua.setLoadmoreFinished(true);
                                }
                            }
                            singleAdapter.notifyDataSetChanged();
                        } else {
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
        // Rounds the loaded count up to whole pages. With pageSize 10, 25 items give (25 + 9) / 10
        // = 3, so the next load-more requests page 4. An empty list gives 0, so the next load-more
        // requests page 1.
        page = (dataBeans.size() + Constant.pageSize - 1) / Constant.pageSize;
        // isRefresh decides which of the two gestures to end.
        if (isRefresh) {
            srlZhonghua.finishRefresh();
        } else {
            srlZhonghua.finishLoadmore();
        }
    }
}

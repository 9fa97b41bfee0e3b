/*
 * Lists the current user's collected articles and opens the details screen for a tapped row. The
 * adapter is built once in onCreate over the dataBeans list, and getData refills that same list on
 * every onResume, so the rows and the click handler index the same data. Requests carry the token
 * from Constant.TOKEN.
 */
package com.altebex.altebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.ZhonghuaListBean;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the logged-in user's collected articles; a row opens its details.
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.recycler_my_collection)
    RecyclerView recyclerMyCollection;

    private SingleAdapter singleAdapter;
    /**
     * Owned by this activity and refilled in place, never replaced, because the adapter and the
     * click handler both use this reference.
     */
    private List<ZhonghuaListBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("我的收藏");
        initRecycler();
    }

    /**
     * Reloads on every resume, so an article uncollected in its details is gone on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initRecycler() {
        recyclerMyCollection.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the article image, its title, its author in the source slot, and the
        // ctime text as given.
        singleAdapter = new SingleAdapter<ZhonghuaListBean.DataBean>(this, dataBeans, R.layout.item_zhonghua) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, ZhonghuaListBean.DataBean data) {
                ImageView ivItemZhonghua = (ImageView) holder.getView(R.id.iv_item_zhonghua);
                Glide.with(MyCollectionActivity.this).load(data.getImg()).into(ivItemZhonghua);
                ((TextView) holder.getView(R.id.tv_item_zhonghua_title)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_item_zhonghua_laiyuan)).setText(data.getAuthor());
                ((TextView) holder.getView(R.id.tv_item_zhonghua_time)).setText(data.getCtime());
            }
        };
        recyclerMyCollection.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(mContext, HuayuDetailsActivity.class);
                // The details screen gets the article id and type, both read from the row at the
                // tapped position.
                intent.putExtra("id", dataBeans.get(position).getId());
                intent.putExtra("type", dataBeans.get(position).getType());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        showLoading(this);
        // Posts to the collection endpoint, tagged with this activity and carrying the user's
        // token as a header.
        OkGo.<ZhonghuaListBean>post(ApiConfigs.MY_COLLECTION)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new JsonCallback<ZhonghuaListBean>() {
                    @Override
                    public void onSuccess(Response<ZhonghuaListBean> response) {
                        dissLoading();
                        // Only code 2000 replaces the rows; any other code leaves the previous
                        // list showing. The loading dialog is hidden either way.
                        if (response.body().getCode() == 2000) {
                            // Clearing first keeps repeated resumes from stacking duplicate rows;
                            // for example, three collected items stay three after any number of
                            // returns.
                            dataBeans.clear();
                            dataBeans.addAll(response.body().getData());
                            singleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ZhonghuaListBean> response) {
                        // On failure only the dialog goes away, and the list keeps its earlier
                        // contents.
                        super.onError(response);
                        dissLoading();
                    }
                });
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}

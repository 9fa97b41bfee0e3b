/*
 * Shows a list of plant entries fetched from the server for a category title passed in the
 * launching Intent, and opens a details screen when an entry is tapped. onCreate binds the views,
 * builds the RecyclerView and its adapter over the beans list, then sends one POST. A successful
 * response is appended to that same list before the adapter is told to redraw. The adapter and the
 * click handler both read beans, so rows are looked up by adapter position and the list object
 * itself is never replaced.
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
import com.altebex.altebex.bean.BotanyListBean;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class BotanyListActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.recycler_botany_list)
    RecyclerView recyclerBotanyList;

    private int type;
    private String title;
    private SingleAdapter singleAdapter;
    /**
     * Backing list shared by reference with the adapter. It is filled in place, so the adapter
     * sees new rows once notifyDataSetChanged runs.
     */
    private List<BotanyListBean.DataBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_botany_list);
        ButterKnife.bind(this);

        // The adapter must exist before getData runs, because the success callback calls
        // notifyDataSetChanged on it.
        initRecycler();

        // The title is both shown in the bar and sent as the type parameter. If the extra is
        // absent it is null in both places.
        title = getIntent().getStringExtra("title");
        tvTitleBarContent.setText(title);
        getData();
    }

    private void getData() {
        showLoading(this);
        // The request is tagged with this activity and carries the shared token header. Rows are
        // appended only when the body code is 2000; any other code just hides the loading
        // indicator and leaves the list as it was.
        OkGo.<BotanyListBean>post(ApiConfigs.TYPE_LIST)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("type", title)
                .execute(new JsonCallback<BotanyListBean>() {
                    @Override
                    public void onSuccess(Response<BotanyListBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            // addAll appends rather than replaces. This is correct here because
                            // getData runs once per onCreate on an empty list.
                            beans.addAll(response.body().getData());
                            singleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<BotanyListBean> response) {
                        super.onError(response);
                        dissLoading();
                    }
                });
    }

    private void initRecycler() {
        recyclerBotanyList.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the DataBean at its position: the image URL is loaded by Glide, then the
        // name and alias name go into the two text views.
        singleAdapter = new SingleAdapter<BotanyListBean.DataBean>(this, beans, R.layout.item_botany_list) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, BotanyListBean.DataBean dataBean) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_item_botany);
                TextView nameView = (TextView) holder.getView(R.id.tv_item_botany_name);
                TextView descView = (TextView) holder.getView(R.id.tv_item_botany_desc);

                Glide.with(BaseActivity.mContext).load(dataBean.getImg()).into(imageView);
                nameView.setText(dataBean.getName());
                descView.setText(dataBean.getAliasname());
            }
        };
        recyclerBotanyList.setAdapter(singleAdapter);

        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(mContext, BotanyDetailsActivity.class);
                // The position indexes beans directly, which matches the adapter's order. The
                // whole bean is passed as the botanyBean extra for the details screen to read
                // back.
                intent.putExtra("botanyBean", beans.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * The title-bar back arrow closes this screen.
     */
    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}

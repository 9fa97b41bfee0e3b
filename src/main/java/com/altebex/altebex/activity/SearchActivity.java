/*
 * Lets the user search plants by name and open a result's detail screen. onCreate binds the views,
 * loads six fixed suggestion labels into a flow-layout list, hooks the keyboard's search action,
 * and builds two RecyclerViews. Three triggers start a search: tapping a suggestion, tapping the
 * search text, and pressing search on the keyboard. Each one sets searchContent before calling
 * getData(), which posts the name to the search endpoint. On success, getData() refills dataBeans
 * in place so the result adapter shows the new rows. Tapping a result passes that DataBean to
 * BotanyDetailsActivity.
 */
package com.altebex.altebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.BotanyListBean;
import com.altebex.altebex.http.ApiConfigs;
import com.altebex.altebex.widget.FlowLayoutManager;
import com.altebex.altebex.widget.FlowSpaceItemDecoration;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_finish_search)
    ImageView          ivFinishSearch;
    @BindView(R.id.et_search)
    EditText           etSearch;
    @BindView(R.id.tv_search)
    TextView           tvSearch;
    @BindView(R.id.recycler_search)
    RecyclerView       recyclerSearch;
    @BindView(R.id.recycler_search_data)
    RecyclerView       recyclerSearchData;
    @BindView(R.id.tv_search_no_data)
    TextView           tvSearchNoData;
    private SingleAdapter          singleAdapter;
    /**
     * Backed by dataBeans. getData() clears and refills that same list instead of replacing it,
     * because the adapter keeps the list it was given.
     */
    private SingleAdapter          dataAdapter;
    /**
     * Shared input to getData(). Every caller must assign it first, since getData() reads only
     * this field and not the edit box.
     */
    private String                 searchContent;
    private List<BotanyListBean.DataBean> dataBeans = new ArrayList<>();
    private List<String>           recommends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to run before the two init calls that follow, because they use etSearch and
        // the RecyclerViews, which are null until bound.
        ButterKnife.bind(this);
        initRecommendData();
        addEditTextLinsenter();
        initRecycler();
    }

    private void initRecycler() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // DensityUtil converts 10 dp to pixels for the gap between suggestion chips, for example
        // 30 px on a screen with a density of 3.0.
        recyclerSearch.addItemDecoration(new FlowSpaceItemDecoration(DensityUtil.dp2px(10)));
        recyclerSearch.setLayoutManager(flowLayoutManager);
        singleAdapter = new SingleAdapter<String>(this, recommends, R.layout.item_search_history) {
            @Override
            public void BindAdapterData(BaseViewHolder baseViewHolder, int position, String bean) {
                TextView           textView = (TextView) baseViewHolder.getView(R.id.tv_item_search_history);
                textView.setText(bean);
            }
        };
        recyclerSearch.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Copies the suggestion into the edit box so it shows what is being searched, and
                // then searches with the same text.
                etSearch.setText(recommends.get(position));
                searchContent = recommends.get(position);
                getData();
            }
        });
        recyclerSearchData.setLayoutManager(new LinearLayoutManager(this));
        dataAdapter = new SingleAdapter<BotanyListBean.DataBean>(this, dataBeans, R.layout.item_botany_list) {
            @Override
            public void BindAdapterData(BaseViewHolder baseViewHolder, int position, BotanyListBean.DataBean bean) {
                ImageView iv_item_botany = (ImageView) baseViewHolder.getView(R.id.iv_item_botany);
                TextView  tvName         = (TextView) baseViewHolder.getView(R.id.tv_item_botany_name);
                TextView  tvDesc         = (TextView) baseViewHolder.getView(R.id.tv_item_botany_desc);
                // Loads the image URL from the bean into the row's ImageView, using the static
                // mContext from BaseActivity.
                Glide.with(BaseActivity.mContext).load(bean.getImg()).into(iv_item_botany);
                tvName.setText(bean.getName());
                tvDesc.setText(bean.getAliasname());
            }
        };
        recyclerSearchData.setAdapter(dataAdapter);
        dataAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                Intent intent = new Intent(mContext, BotanyDetailsActivity.class);
                // DataBean is Serializable, so it goes as such an extra. The detail screen has to
                // read the key "botanyBean".
                intent.putExtra("botanyBean", dataBeans.get(position));
                startActivity(intent);
            }
        });
    }

    private void getData() {
        showLoading(this);
        // Tagged with this activity so OkGo can cancel it by tag. It sends Constant.TOKEN as a
        // "token" header and searchContent as the "name" form field.
        OkGo.<BotanyListBean>post(ApiConfigs.SEARCH)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("name", searchContent)
                .execute(new JsonCallback<BotanyListBean>() {
                    @Override
                    public void onSuccess(Response<BotanyListBean> response) {
                        dissLoading();
                        // Only a body code of 2000 updates the list. Any other code dismisses the
                        // spinner and leaves the previous results and no-data state unchanged.
                        if (response.body().getCode() == 2000) {
                            dataBeans.clear();
                            dataBeans.addAll(response.body().getData());
                            // An empty result shows the no-data text, while one or more results
                            // hide it. The list is redrawn either way.
                            if (dataBeans.size() < 1) {
                                tvSearchNoData.setVisibility(View.VISIBLE);
                            } else {
                                tvSearchNoData.setVisibility(View.GONE);
                            }
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<BotanyListBean> response) {
                        // The loading dialog is dismissed on both success and error, so a failed
                        // request does not leave the spinner up.
                        super.onError(response);
                        dissLoading();
                    }
                });
    }

    private void initRecommendData() {
        // These six labels are fixed in code and shown as the tappable suggestions in
        // recyclerSearch.
        recommends.add("格桑花");
        recommends.add("杜鹃花");
        recommends.add("龙船花");
        recommends.add("普西利菊");
        recommends.add("玫瑰");
        recommends.add("多肉");
    }


    @OnClick({R.id.iv_finish_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_search:
                finish();
                break;
            case R.id.tv_search:
                // Trimmed, so "  rose " is sent as "rose". A blank box still sends a request with
                // an empty name.
                searchContent = etSearch.getText().toString().trim();
                getData();
                break;
        }
    }

    private void addEditTextLinsenter() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It closes the keyboard, searches,
                // and returns true to consume the event, while other actions return false and get
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyUtils.closeInoutDecorView(SearchActivity.this);
                    searchContent = etSearch.getText().toString().trim();
                    getData();
                    return true;
                }
                return false;
            }
        });
    }
}

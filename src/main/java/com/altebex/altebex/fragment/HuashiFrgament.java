/*
 * Shows a page with a search field that opens SearchActivity, a banner of two local images, a
 * four-column grid of category tabs and a vertical list of recommended articles. initData fills
 * the tab and image lists, builds both adapters over those same lists, starts the banner and then
 * requests recommendations once from RECOMMEND. Tapping a tab opens BotanyListActivity with the
 * tab's title, and tapping a recommendation opens HuayuDetailsActivity with its id. View fields
 * are bound in onCreateView and released in onDestroyView.
 */
package com.altebex.altebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.altebex.altebex.R;
import com.altebex.altebex.activity.HuayuDetailsActivity;
import com.altebex.altebex.activity.BotanyListActivity;
import com.altebex.altebex.activity.SearchActivity;
import com.altebex.altebex.bean.HuashiTabBean;
import com.altebex.altebex.bean.RecommendBean;
import com.altebex.altebex.http.ApiConfigs;
import com.altebex.altebex.utils.GlideImageLoader;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HuashiFrgament extends BaseLazyFragment {
    @BindView(R.id.et_huashi_fragment_search)
    EditText etHuashiFragmentSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_huashi_tab)
    RecyclerView recyclerHuashiTab;
    @BindView(R.id.recycler_huashi_recommend)
    RecyclerView recyclerHuashiRecommend;
    private SingleAdapter singleAdapter;
    /**
     * Tab entries are kept in display order, and the click switch in initTabRecycler depends on
     * that order.
     */
    private List<HuashiTabBean> huashiTabBeans = new ArrayList<>();
    /**
     * These are drawable resource ids rather than URLs; they are handed to the banner, which loads
     * them through GlideImageLoader.
     */
    private List<Integer> images = new ArrayList<>();
    private SingleAdapter recommendAdapter;
    /**
     * This is the backing list of recommendAdapter; getData appends to it and the item click reads
     * from it by position.
     */
    private List<RecommendBean.DataBean> recommendBeans = new ArrayList<>();
    Unbinder unbinder;

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initData() {
        // Both lists are filled before the adapters and the banner are built over them.
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_guanye, "观叶"));
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_penjing, "盆景"));
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_guanhua, "观花"));
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_duoruo, "多肉"));

        images.add(R.drawable.banner);
        images.add(R.drawable.banner1);
        // These steps use the bound views, so initData must run after onCreateView has bound them.
        // getData comes last because its callback notifies recommendAdapter, which must exist by
        // then.
        initTabRecycler();
        initRecommendRecycler();
        initBanner();
        getData();
    }

    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.start();
        banner.setDelayTime(2000);

    }

    @Override
    protected void initListener() {

    }

    private void initTabRecycler() {
        // Four columns give one row for the four tabs.
        recyclerHuashiTab.setLayoutManager(new GridLayoutManager(context, 4));
        singleAdapter = new SingleAdapter<HuashiTabBean>(context, huashiTabBeans, R.layout.item_home_tab) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, HuashiTabBean itemData) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_item_home_tab);
                TextView textView = (TextView) holder.getView(R.id.tv_item_home_tab);
                Glide.with(HuashiFrgament.this.context).load(itemData.getImg()).into(imageView);
                textView.setText(itemData.getTitle());
            }
        };
        recyclerHuashiTab.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, BotanyListActivity.class);
                // Positions match the order of huashiTabBeans: tapping position 2 starts
                // BotanyListActivity with title "观花". A position outside 0 to 3 starts nothing.
                switch (position) {
                    case 0:
                        intent.putExtra("title", "观叶");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("title", "盆景");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title", "观花");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("title", "多肉");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initRecommendRecycler() {
        recyclerHuashiRecommend.setLayoutManager(new LinearLayoutManager(context));
        recommendAdapter = new SingleAdapter<RecommendBean.DataBean>(context, recommendBeans, R.layout.item_huashi_recommend) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, RecommendBean.DataBean itemData) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_home_item_recommend);
                TextView contentTv = (TextView) holder.getView(R.id.tv_item_huashi_recommend_content);
                TextView titleTv = (TextView) holder.getView(R.id.tv_item_huashi_recommend_title);
                TextView chuziTv = (TextView) holder.getView(R.id.tv_item_huashi_recommend_chuzi);
                Glide.with(HuashiFrgament.this.context).load(itemData.getImg()).into(imageView);
                // Article content is parsed as HTML, so its markup is rendered instead of shown as
                // text.
                contentTv.setText(Html.fromHtml(itemData.getContent()));
                titleTv.setText(itemData.getTitle());
                chuziTv.setText(itemData.getAuthor());
            }
        };
        recyclerHuashiRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, HuayuDetailsActivity.class);
                // position indexes recommendBeans, the same list the adapter shows, so the id
                // matches the tapped row; type "yanghua" is sent with it.
                intent.putExtra("id", recommendBeans.get(position).getId());
                intent.putExtra("type", "yanghua");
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
        return R.layout.fragment_huashi;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by super.onCreateView; the Unbinder is
        // kept so that onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is gone.
        unbinder.unbind();
    }

    private void getData() {
        // The loading indicator shown here is dismissed in both onSuccess and onError.
        showLoading(context);
        // Sends Constant.TOKEN, which WxLoginActivity sets at login, as a header along with a
        // fixed type of "多肉".
        OkGo.<RecommendBean>post(ApiConfigs.RECOMMEND)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("type", "多肉")
                .execute(new JsonCallback<RecommendBean>() {
                    @Override
                    public void onSuccess(Response<RecommendBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            // Results are appended to whatever recommendBeans already holds; a
                            // code other than 2000 leaves the list unchanged and shows nothing.
                            recommendBeans.addAll(response.body().getData());
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<RecommendBean> response) {
                        super.onError(response);
                        dissLoading();
                    }
                });
    }

    /**
     * A tap on the search field opens SearchActivity; the field is bound as a click target for
     * this.
     */
    @OnClick({R.id.et_huashi_fragment_search})
    public void onViewClicked() {
        startActivity(new Intent(context, SearchActivity.class));
    }
}

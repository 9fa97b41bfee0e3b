/*
 * Shows one encyclopedia entry, chosen by the id and type intent extras, and lets the user toggle
 * it as a favourite. onResume calls getData, which posts id and type with the token header. On
 * response code 2000 it stores the returned DataBean, and initViewData fills in the image, title,
 * HTML content and favourite icon. Tapping the right title icon calls collection, which posts the
 * same id and type and sets the icon from the returned is_del flag. When no token is set, it opens
 * WxLoginActivity instead. Each request shows the loading indicator and hides it in both the
 * success and error callbacks.
 */
package com.altebex.altebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.altebex.altebex.bean.CollectionBean;
import com.altebex.altebex.bean.ZhonghuaDetailsBean;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.ToastUtil;

/**
 * 花语百科详情
 */
public class HuayuDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.iv_huayu_details_img)
    ImageView ivHuayuDetailsImg;
    @BindView(R.id.tv_huayu_details_name)
    TextView tvHuayuDetailsName;
    @BindView(R.id.tv_huayu_details_content)
    TextView tvHuayuDetailsContent;
    /**
     * Entry id from the intent, 0 when the extra is absent; both id and type are sent unchanged
     * with each request.
     */
    private int id;
    private String type;
    /**
     * Last entry loaded by getData; initViewData reads it, so it runs only after a successful
     * load.
     */
    private ZhonghuaDetailsBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huayu_details);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("花语百科");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not just in onCreate, fetches the entry again when the user
        // returns from another screen such as the login screen, so the favourite icon is
        // refreshed.
        getData();
    }

    private void getData() {
        showLoading(this);
        // The request is tagged with this activity so OkGo can cancel it by tag.
        OkGo.<ZhonghuaDetailsBean>post(ApiConfigs.ARTINFO)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("id", id)
                .params("type", type)
                .execute(new JsonCallback<ZhonghuaDetailsBean>() {
                    @Override
                    public void onSuccess(Response<ZhonghuaDetailsBean> response) {
                        dissLoading();
                        // 2000 is the success code; any other code shows the server message and
                        // leaves the views unchanged.
                        if (response.body().getCode() == 2000) {
                            dataBean = response.body().getData();
                            initViewData();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<ZhonghuaDetailsBean> response) {
                        super.onError(response);
                        dissLoading();
                        // An error can arrive without a parsed body, for example on a network
                        // failure, so a message is shown only when a body exists.
                        if (response.body() != null) {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }
                });
    }

    private void collection() {
        showLoading(this);
        OkGo.<CollectionBean>post(ApiConfigs.COLLECTION)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("id", id)
                .params("type", type)
                .execute(new JsonCallback<CollectionBean>() {
                    @Override
                    public void onSuccess(Response<CollectionBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            ToastUtil.showToast(response.body().getMsg());
                            // is_del 1 shows the unselected icon and any other value shows the
                            // selected one. Example: tapping an entry that is already a favourite
                            // returns is_del 1, and the icon becomes icon_connection_u.
                            if (response.body().getData().getIs_del() == 1) {
                                ivTitleBarRight.setImageResource(R.drawable.icon_connection_u);
                            } else {
                                ivTitleBarRight.setImageResource(R.drawable.icon_connection_s);
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<CollectionBean> response) {
                        super.onError(response);
                        dissLoading();
                        if (response.body() != null) {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }
                });
    }

    private void initViewData() {
        Glide.with(this).load(dataBean.getImg()).into(ivHuayuDetailsImg);
        tvHuayuDetailsName.setText(dataBean.getTitle());
        // The content arrives as HTML and Html.fromHtml renders it as styled text.
        tvHuayuDetailsContent.setText(Html.fromHtml(dataBean.getContent()));

        // Here the test is reversed from collection: is_col 0 means not a favourite and shows the
        // unselected icon.
        if (dataBean.getIs_col() == 0) {
            ivTitleBarRight.setImageResource(R.drawable.icon_connection_u);
        } else {
            ivTitleBarRight.setImageResource(R.drawable.icon_connection_s);
        }
    }

    @OnClick({R.id.iv_title_bar_left, R.id.iv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.iv_title_bar_right:
                // A null or empty token counts as not logged in, so no favourite request is sent
                // and the login screen opens instead.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    ToastUtil.showToast("当前未登陆,请先登陆！");
                    startActivity(new Intent(mContext, WxLoginActivity.class));
                } else {
                    collection();
                }
                break;

        }
    }
}

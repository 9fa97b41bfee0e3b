/*
 * Shows one plant passed in by the caller. Title, name, alias and description come from the
 * serialized BotanyListBean.DataBean extra, and the picture is loaded from its img URL. The back
 * icon closes the screen.
 */
package com.altebex.altebex.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.BotanyListBean;
import com.slh.library.base.BaseActivity;

/**
 * 植物详情: shows the plant from the "botanyBean" extra.
 */
public class BotanyDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_botany_details_img)
    ImageView ivBotanyDetailsImg;
    @BindView(R.id.tv_botany_details_name)
    TextView tvBotanyDetailsName;
    @BindView(R.id.tv_botany_details_alias)
    TextView tvBotanyDetailsAlias;
    @BindView(R.id.tv_botany_details_content)
    TextView tvBotanyDetailsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_botany_details);
        ButterKnife.bind(this);
        // The extra must be present. The plant's name serves both as the screen title and as the
        // name field.
        BotanyListBean.DataBean botanyBean = (BotanyListBean.DataBean) getIntent().getSerializableExtra("botanyBean");
        tvTitleBarContent.setText(botanyBean.getName());
        // Glide fetches the image asynchronously and puts it into the view once it has loaded,
        // tied to this activity's lifecycle.
        Glide.with(this).load(botanyBean.getImg()).into(ivBotanyDetailsImg);
        tvBotanyDetailsName.setText(botanyBean.getName());
        tvBotanyDetailsAlias.setText(botanyBean.getAliasname());
        tvBotanyDetailsContent.setText(botanyBean.getDescription());
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}

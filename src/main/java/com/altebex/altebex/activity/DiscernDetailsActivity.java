/*
 * Shows the name, picture and description of one recognition result handed in by the caller. A
 * second title-bar button posts an event and closes the screen. onCreate must read the resultBean
 * extra before initViewData, which reads both the bean and its nested baike_info directly.
 */
package com.altebex.altebex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.DiscernBean;
import com.slh.library.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class DiscernDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.tv_discern_details_name)
    TextView tvDiscernDetailsName;
    @BindView(R.id.iv_discern_details_img)
    ImageView ivDiscernDetailsImg;
    @BindView(R.id.tv_discern_details_content)
    TextView tvDiscernDetailsContent;

    private DiscernBean.ResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discern_details);
        ButterKnife.bind(this);

        tvTitleBarContent.setText("植物详情");

        // The right icon is made visible here and given its image. Its clicks are handled in
        // onViewClicked.
        ivTitleBarRight.setVisibility(View.VISIBLE);
        ivTitleBarRight.setImageResource(R.drawable.icon_take_two);

        // The caller must put a DiscernBean.ResultBean under the key resultBean. The cast throws
        // ClassCastException for any other serializable type.
        resultBean = (DiscernBean.ResultBean) getIntent().getSerializableExtra("resultBean");

        initViewData();
    }

    private void initViewData() {
        tvDiscernDetailsName.setText(resultBean.getName());
        // The image URL and the description both come from the same nested baike_info object.
        Glide.with(mContext).load(resultBean.getBaike_info().getImage_url()).into(ivDiscernDetailsImg);
        tvDiscernDetailsContent.setText(resultBean.getBaike_info().getDescription());
    }

    @OnClick({R.id.iv_title_bar_left, R.id.iv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.iv_title_bar_right:
                // Posts the Integer 111 on the default EventBus before closing. Any subscriber for
                // Integer events registered elsewhere receives it.
                EventBus.getDefault().post(111);
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Builds a profile screen with a header and a four-row menu. The header shows either the label
 * "登录" or the signed-in user's avatar and nickname. Tapping the header opens a login screen, logs
 * in again from an openId, name and head image saved in SharedUtils, or opens settings. Menu rows
 * 0, 1 and 3 need a token in Constant.TOKEN and send the user to the login screen without one; row
 * 2 opens a share popup at the bottom of the screen. A successful login writes the token and user
 * into SharedUtils, Constant and APP.userBean, and onResume reads these to redraw the header.
 */
package com.altebex.altebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.altebex.altebex.APP;
import com.altebex.altebex.R;
import com.altebex.altebex.activity.AboutActivity;
import com.altebex.altebex.activity.FeedBackActivity;
import com.altebex.altebex.activity.MyCollectionActivity;
import com.altebex.altebex.activity.SetActivity;
import com.altebex.altebex.activity.WxLoginActivity;
import com.altebex.altebex.bean.HuashiTabBean;
import com.altebex.altebex.bean.UserBean;
import com.altebex.altebex.http.ApiConfigs;
import com.altebex.altebex.utils.WechatShareUtil;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.ui.RoundImageView;
import com.slh.library.utils.SharedUtils;
import com.slh.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的
 */
public class MineFrgament extends BaseLazyFragment {

    @BindView(R.id.riv_mine)
    RoundImageView rivMine;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_desc)
    TextView tvMineDesc;
    @BindView(R.id.recycler_mine)
    RecyclerView recyclerMine;
    @BindView(R.id.ll_mien_fragment_root)
    LinearLayout llMienFragmentRoot;
    /**
     * Set on each onCreateView and released in onDestroyView; the binding it holds throws if it is
     * unbound twice.
     */
    Unbinder unbinder;
    /**
     * Screen size in pixels, filled by initData. showPopupWindow sizes the popup from these, so
     * they stay 0 until initData has run.
     */
    private int height = 0;
    private int width = 0;


    /**
     * The order of these rows is the position the click switch in initRecycler matches on, so
     * reordering them changes which screen each row opens.
     */
    private List<HuashiTabBean> huashiTabBeans = new ArrayList<>();
    /**
     * Replaced on every showPopupWindow call. The click handlers inside a popup read this field,
     * so they act on the most recently built popup.
     */
    private PopupWindow popupWindow;

    /**
     * Redraws the header on every resume, so returning from the login or settings screens shows
     * the current state. An empty token sets the "登录" label that onViewClicked tests for.
     * Otherwise the avatar and nickname come from APP.userBean, with the default head icon if the
     * image fails to load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            tvMineName.setText("登录");
            rivMine.setImageResource(R.mipmap.icon_head);
        } else {
            Glide.with(this).load(APP.userBean.getData().getUserInfo().getHeadImgUrl()).error(R.mipmap.icon_head).into(rivMine);
            tvMineName.setText(APP.userBean.getData().getUserInfo().getNickName());
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    /**
     * Fills the menu list before initRecycler hands that same list to the adapter, then records
     * the screen size.
     */
    @Override
    protected void initData() {
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_connection, "我的收藏"));
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_feedback, "意见反馈"));
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_recommend, "推荐好友"));
        huashiTabBeans.add(new HuashiTabBean(R.drawable.icon_about, "关于我们"));

        initRecycler();

        //获取屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 1080×1920 screen gives a popup 1080 pixels wide and 1920 / 4 = 480 pixels
        // high.
        height = dm.heightPixels;
        width = dm.widthPixels;

    }

    /**
     * Each row shows the icon and title of its entry. Clicks are routed by row position, not by
     * title.
     */
    private void initRecycler() {
        recyclerMine.setLayoutManager(new LinearLayoutManager(context));
        SingleAdapter<HuashiTabBean> singleAdapter = new SingleAdapter<HuashiTabBean>(context, huashiTabBeans, R.layout.item_mine) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, HuashiTabBean data) {
                ImageView ivItemMine = (ImageView) holder.getView(R.id.iv_item_mine);
                TextView tvItemMine = (TextView) holder.getView(R.id.tv_item_mine);
                ivItemMine.setImageResource(data.getImg());
                tvItemMine.setText(data.getTitle());
            }
        };
        recyclerMine.setAdapter(singleAdapter);

        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Rows 0, 1 and 3 show a toast and open the login screen when the token is empty,
                // and open their own screen otherwise. Row 2 opens the share popup with no token
                // check.
                switch (position) {
                    case 0:
                        //我的收藏
                        //是否登录
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            ToastUtil.showToast("当前未登陆,请先登陆!");
                            startActivity(new Intent(context, WxLoginActivity.class));
                        } else {
                            startActivity(new Intent(context, MyCollectionActivity.class));
                        }

                        break;
                    case 1:
                        //意见反馈
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            ToastUtil.showToast("当前未登陆,请先登陆!");
                            startActivity(new Intent(context, WxLoginActivity.class));
                        } else {
                            startActivity(new Intent(context, FeedBackActivity.class));
                        }

                        break;
                    case 2:
                        //推荐好友
                        showPopupWindow();
                        break;
                    case 3:
                        //关于我们
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            ToastUtil.showToast("当前未登陆,请先登陆!");
                            startActivity(new Intent(context, WxLoginActivity.class));
                        } else {
                            startActivity(new Intent(context, AboutActivity.class));
                        }

                        break;
                }
            }
        });
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    /**
     * The base class inflates the layout. Binding must follow so that the annotated fields point
     * at this new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * Clears the bound views, so the view fields stay null until the next onCreateView.
     */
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
     * Inflates the share layout and shows it at the bottom of the root layout, as wide as the
     * screen and a quarter of its height. The fourth constructor argument makes the popup
     * focusable. backgroundAlpha is called with 0.5 when the popup shows and with 1 from the
     * dismiss listener, so the value is restored however the popup closes.
     */
    public void showPopupWindow() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.per_poply, null);
        popupWindow = new PopupWindow(contentView, width, height / 4,
                true);
        popupWindow.setContentView(contentView);
        // 外部区域不可触摸
        popupWindow.setOutsideTouchable(false);
        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // 在底部显示
        popupWindow.showAtLocation(llMienFragmentRoot, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f, getActivity());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1, getActivity());
            }
        });
        // Both share rows dismiss the popup first and then share the same link, title, description
        // and image. They differ only in the last argument, which is 1 here and 0 below.
        contentView.findViewById(R.id.ll_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WechatShareUtil.getInstance().shareUrlToWx("http://media.example/5d566a71d4f66_admin_sm_html.html", "花识", "手机拍一拍，识别花草", "http://media.example/huashi180.png", 1);
            }
        });
        contentView.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WechatShareUtil.getInstance().shareUrlToWx("http://media.example/5d566a71d4f66_admin_sm_html.html", "花识", "手机拍一拍，识别花草", "http://media.example/huashi180.png", 0);
            }
        });
        contentView.findViewById(R.id.pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });



    }

    /**
     * The header's label, not the token, decides the branch. With the "登录" label: no saved openId
     * opens the login screen; a saved openId with an empty token logs in directly from the saved
     * values; a saved openId with a token already set does nothing. Any other label opens
     * settings.
     */
    @OnClick(R.id.rl_mine_login_info)
    public void onViewClicked() {
        if (tvMineName.getText().toString().trim().equals("登录")) {
            String openId = SharedUtils.getString("wx_openId");
            if (TextUtils.isEmpty(openId)) {
                startActivity(new Intent(context, WxLoginActivity.class));
            } else {
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    login(SharedUtils.getString("wx_openId"), SharedUtils.getString("wx_name"), SharedUtils.getString("wx_headimg"));
                }
            }
        } else {
            startActivity(new Intent(context, SetActivity.class));
        }


    }

    /**
     * Posts the saved openId, nickname and head image URL, and tags the request with this
     * fragment. Both callbacks hide the loading indicator before doing anything else.
     */
    private void login(String openId, String nickName, String headImgUrl) {
        showLoading(context);
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", openId)
                .params("nickName", nickName)
                .params("headImgUrl", headImgUrl)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        dissLoading();
                        // Only code 2000 counts as success. Any other code shows the server's
                        // message and leaves the token unset.
                        if (response.body().getCode() == 2000) {
                            // The token and uid are written both to SharedUtils and to Constant,
                            // and the token checks in this fragment read Constant. APP.userBean is
                            // the object onResume reads.
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();

                            // The header is redrawn from the saved wx_name and wx_headimg values,
                            // not from the response.
                            Glide.with(context).load(SharedUtils.getString("wx_headimg")).error(R.mipmap.icon_head).into(rivMine);
                            tvMineName.setText(SharedUtils.getString("wx_name"));
                            //重置登录状态
                            SharedUtils.put("isExit", false);
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed request shows the response message and leaves the token as it was.
                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

/*
 * Signs the user in through WeChat and then against the app's own server. A tap on the login image
 * either reuses a cached openId, nickname and head image from SharedUtils, or sends a WeChat
 * authorization request whose result arrives later as a SuccussEvent on EventBus. Both paths end
 * in login, which posts the three values to WECHAT_LOGIN. On code 2000, login stores the token and
 * user data in SharedUtils, Constant and APP and closes the activity.
 */
package com.altebex.altebex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.altebex.altebex.APP;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.UserBean;
import com.altebex.altebex.event.SuccussEvent;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WxLoginActivity extends BaseActivity {

    private IWXAPI wxAPI;
    private String text = "";
    private static final String TAG = "WxLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        ButterKnife.bind(this);
        // Registration is what lets eventBusRespone receive SuccussEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // The API object is created and registered with the same app id before any sendReq can
        // run; onDestroy detaches it.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        wxAPI.registerApp("YOUR_WECHAT_APP_ID");


    }

    @OnClick({R.id.wc_back, R.id.iv_wxlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wc_back:
                finish();
                break;
            case R.id.iv_wxlogin:
                // reuse a cached WeChat openId if present, otherwise ask WeChat for authorization
                if (SharedUtils.getString("wx_openId")!=null&&!TextUtils.isEmpty(SharedUtils.getString("wx_openId"))){
                    login(SharedUtils.getString("wx_openId"),SharedUtils.getString("nickName"),SharedUtils.getString("head"));
                }else {
                    // There is no usable cached openId, so WeChat is asked for authorization with
                    // the snsapi_userinfo scope; the answer comes back through eventBusRespone,
                    // not here.
                    SendAuth.Req req = new SendAuth.Req();

                    req.scope = "snsapi_userinfo";

                    req.state = "wechat_sdk_xb_live_state";

                    wxAPI.sendReq(req);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxAPI != null) {
            wxAPI.detach();
        }
        // Without unregistering, EventBus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs before any click can be handled, so the SharedUtils reads in onViewClicked
        // happen after this init.
        SharedUtils.init(this, "userInfo");
        Log.e(TAG, "onResume: openId" + SharedUtils.getString("wx_openId") + ", headImg +" + SharedUtils.getString("wx_headimg"));
    }

    @Subscribe
    public void eventBusRespone(SuccussEvent event) {

        login(event.getOpenId(), event.getName(), event.getHeadImg());
    }

    /**
     * The nickName and head saved on success are the values that the cached-openId branch of
     * onViewClicked sends on a later tap.
     */
    private void login(String openId,String nickName,String headImgUrl) {
        SharedUtils.init(WxLoginActivity.this, "userInfo");
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", openId)
                .params("nickName",nickName)
                .params("headImgUrl", headImgUrl)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // Only code 2000 counts as success; any other code shows the server's msg
                        // and keeps the activity open.
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            // Constant.TOKEN is the value the fragments send as their token
                            // header, so it is set here as well as in SharedUtils.
                            Constant.TOKEN=response.body().getData().getToken();
                            Constant.UID=response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            finish();
                        } else {
                            Toast.makeText(WxLoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        Toast.makeText(WxLoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });

    }
}

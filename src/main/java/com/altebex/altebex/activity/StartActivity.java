/*
 * Splash screen that restores a saved session before moving to HomeActivity. With no saved token
 * it simply waits two seconds. With a token it tries a token login; for two specific failure codes
 * it falls back to a WeChat login that uses the openId, name and avatar saved earlier. Each
 * outcome shown, whether success, other code or network error, ends by posting message 1 with a
 * two-second delay, which opens HomeActivity and finishes this screen. A successful login stores
 * the token, uid, nickname and avatar in the "userInfo" preferences and sets Constant.TOKEN,
 * Constant.UID and APP.userBean.
 */
package com.altebex.altebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.altebex.altebex.APP;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.UserBean;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;

import java.lang.ref.WeakReference;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {
    private String token;
    /**
     * Created during construction on the main thread, so it uses the main looper and handleMessage
     * runs on the UI thread.
     */
    MyHandler mhandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The preferences file must be initialised before any getString or put in this class.
        SharedUtils.init(this, "userInfo");
        //读取本地保存的token
        token = SharedUtils.getString("token");
        if (TextUtils.isEmpty(token)) {
            // Message 1 is the only one handled; the 2000 ms delay keeps the splash visible even
            // when no network call is made.
            mhandler.sendEmptyMessageDelayed(1, 2000);
        } else {
            //已经获取到token 使用token登录
            tokenLogin();
        }
    }

    private void tokenLogin() {
        OkGo.<UserBean>post(ApiConfigs.TOKEN_LOGIN)
                .tag(this)
                .params("token", token)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(final Response<UserBean> response) {
                        if (response.body().getCode() == 2000) {
                            // The token from the response replaces the saved one, so the next
                            // launch logs in with the latest token.
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        } else if (response.body().getCode() == 4120 || response.body().getCode() == 4010) {
                            userLogin(SharedUtils.getString("wx_openId"),SharedUtils.getString("wx_name"),SharedUtils.getString("wx_headimg"));
                        }else {
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }
    /**
     * Like tokenLogin, a successful login here saves the token and uid and sets APP.userBean.
     */
    private void userLogin(String openId,String nickName,String headImgUrl){
        // The three values come from preferences saved by an earlier WeChat sign-in and are posted
        // as they are, even if empty.
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId",openId)
                .params("nickName",nickName)
                .params("headImgUrl",headImgUrl)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if(response.body().getCode() == 2000){
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }else{
                            // A failed WeChat login shows the server's message but still moves on
                            // after the usual delay.
                            Toast.makeText(StartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }

                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    /**
     * Holds the activity through a WeakReference, so a pending delayed message does not keep a
     * finished splash screen alive; such a message then does nothing.
     */
    static class MyHandler extends Handler {

        WeakReference<StartActivity> mActivity;

        /**
         * Only a weak reference is kept, so the handler does not stop a finished activity from
         * being collected.
         */
        MyHandler(StartActivity start) {
            mActivity = new WeakReference<StartActivity>(start);
        }

        @Override
        public void handleMessage(Message msg) {
            StartActivity activity = mActivity.get();
            // A splash the user has left stays left.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // Message codes other than 1 fall through and do nothing.
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from HomeActivity
                    // does not return here.
                    activity.finish();
            }
        }
    }
}

/*
 * Passes each WeChat callback intent to the handler, both at launch and when the screen is reused.
 * A granted sign-in starts a worker thread making two GETs against ApiConfigs.BASE_URL: the code
 * buys an access token and openid, which then fetch the profile. The profile is stored in the
 * userInfo preferences and posted before the screen closes; every other outcome just closes it.
 */
package com.altebex.altebex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.altebex.altebex.event.SuccussEvent;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The screen WeChat answers to. A granted sign-in's code is exchanged at WeChat's sign-in API for
 * the user's openid, nickname and head image, which are stored and posted as a SuccussEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler hears only about intents passed to handleIntent, so the launch intent here
        // and each later one in onNewIntent must both go through it.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted sign-in continues; a refused or cancelled one, any other error, and any
        // non-sign-in response such as a share result simply close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUserInfo(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getUserInfo(final String code) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Runs on this worker thread because OkHttp's execute blocks; the second
                    // request needs both access_token and openid from the first.
                    JSONObject token = get(ApiConfigs.BASE_URL + "sns/oauth2/access_token?appid=" + APP_ID
                            + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code");
                    final JSONObject user = get(ApiConfigs.BASE_URL + "sns/userinfo?access_token="
                            + token.getString("access_token") + "&openid=" + token.getString("openid"));
                    // Storage, the event and finish run on the main thread; optString leaves a
                    // missing profile field empty instead of failing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SharedUtils.init(WXEntryActivity.this, "userInfo");
                            SharedUtils.put("wx_openId", user.optString("openid"));
                            SharedUtils.put("wx_name", user.optString("nickname"));
                            SharedUtils.put("wx_headimg", user.optString("headimgurl"));
                            EventBus.getDefault().post(new SuccussEvent(user.optString("openid"),
                                    user.optString("nickname"), user.optString("headimgurl")));
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A network error, a non-JSON body or a token answer lacking access_token or
                    // openid ends here, closing the screen with nothing stored.
                    finish();
                }
            }
        }.start();
    }

    private static JSONObject get(String url) throws IOException, org.json.JSONException {
        // The response is closed once its body is read; the body must be a JSON object or the
        // JSONObject constructor throws.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}

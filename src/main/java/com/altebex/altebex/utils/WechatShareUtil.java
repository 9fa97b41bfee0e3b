/*
 * Keeps one IWXAPI in a static field, created lazily from the current screen's application context
 * and registered under the app id. Each share builds a webpage message with title and description,
 * tries to attach a 120 by 120 JPEG thumbnail downloaded from thumbUrl, and sends it from a new
 * background thread.
 */
package com.altebex.altebex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.slh.library.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Shares a web page to WeChat: scene 0 a chat, scene 1 the moments.
 */
public class WechatShareUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WechatShareUtil instance;
    private IWXAPI api;

    /**
     * Registration happens only here, once per instance; every later share reuses this api.
     */
    private WechatShareUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Needs BaseActivity.mContext, which is set once any BaseActivity is created, so calling this
     * before the first screen exists fails; synchronized so two threads cannot build two
     * instances.
     */
    public static synchronized WechatShareUtil getInstance() {
        if (instance == null) {
            instance = new WechatShareUtil(BaseActivity.mContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs off the main thread, since the thumbnail is fetched first; a thumbnail that can't be
     * fetched is left out.
     */
    public void shareUrlToWx(final String url, final String title, final String description, final String thumbUrl, final int scene) {
        new Thread() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = title;
                message.description = description;
                try (InputStream in = new URL(thumbUrl).openStream()) {
                    // decodeStream returns null for data it cannot decode, which makes
                    // createScaledBitmap throw; that, a bad URL or a failed download all land in
                    // the catch, and the message goes out without thumbData.
                    Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 120, 120, true);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    message.thumbData = out.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The time in milliseconds keeps the transaction strings of shares sent at
                // different moments distinct.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = message;
                req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }.start();
    }
}

/*
 * Runs a one-off plant recognition request against the Baidu image classification client. onCreate
 * builds the client from the three credential fields, sets the timeouts, and hands the call to a
 * worker thread; sample turns a bundled drawable into bytes, sends it with an option map, and logs
 * the JSON answer.
 */
package com.altebex.altebex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.baidu.aip.imageclassify.AipImageClassify;
import com.altebex.altebex.R;
import com.altebex.altebex.utils.ImageByteUtil;

import java.util.HashMap;

public class TestShibie extends AppCompatActivity {
    private static final String TAG = "TestShibie";
    //    参数设置，请根据实际情况设置
    private String appId = "YOUR_APP_ID";
    //    请根据实际情况设置
    private String appKey = "YOUR_API_KEY";
    private String secretKey = "YOUR_SECRET_KEY";

    private AipImageClassify aipImageClassify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_shibie);
        aipImageClassify = new AipImageClassify(appId, appKey, secretKey);

//            可选：设置网络连接参数
        aipImageClassify.setConnectionTimeoutInMillis(2000);
        // The client waits 2 seconds to connect and up to 60 seconds for the response data.
        aipImageClassify.setSocketTimeoutInMillis(60000);

//        调用接口
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request runs off the main thread because Android forbids network access on
                // the UI thread.
                sample(aipImageClassify);
            }
        }).start();

    }

    public void sample(AipImageClassify client) {
        // 传入可选参数调用接口
        HashMap<String, String> options = new HashMap<String, String>();
        // Option values are passed as strings, so the count is given as "5".
        options.put("baike_num", "5");

//         参数为本地图片
        try {
            byte[] bytes =
                    ImageByteUtil.drawableToByte(getResources().getDrawable(R.drawable.img_one));
            client.plantDetect(bytes, options);
            // toString(2) prints the JSON result indented by two spaces for readability in the
            // log.
            Log.e(TAG, "sample: " + client.plantDetect(bytes, options).toString(2));
        } catch (Exception e) {
            // Any failure, whether image conversion or the request, is only printed; the screen
            // shows nothing.
            e.printStackTrace();
        }

    }
}

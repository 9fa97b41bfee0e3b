/*
 * Shows the signed-in user's avatar, nickname and signature from APP.userBean, and lets the user
 * change the avatar or sign out. Nickname and signature edits happen in EditActivity; onResume
 * re-reads the cached user, so the new values appear on return. An avatar change runs in order:
 * permission check, the Matisse picker (request code 18), onActivityResult, upImg (upload to Qiniu
 * with the token fetched in onCreate), then submit, which posts the new URL to the profile
 * endpoint and updates the cached user. Sign-out posts to the server and, on HTTP 200, clears the
 * in-memory token and uid before finishing.
 */
package com.altebex.altebex.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.altebex.altebex.APP;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.QnTokenBean;
import com.altebex.altebex.http.ApiConfigs;
import com.altebex.altebex.image.GifSizeFilter;
import com.altebex.altebex.image.Glide4Engine;
import com.slh.library.ui.RoundImageView;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;
import com.slh.library.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.iv_set)
    RoundImageView ivSet;
    @BindView(R.id.ll_set_head)
    LinearLayout llSetHead;
    @BindView(R.id.tv_set_name)
    TextView tvSetName;
    @BindView(R.id.ll_set_name)
    LinearLayout llSetName;
    @BindView(R.id.tv_set_qianming)
    TextView tvSetQianming;
    @BindView(R.id.ll_set_qianming)
    LinearLayout llSetQianming;
    @BindView(R.id.btn_set_exit_login)
    Button btnSetExitLogin;
    /**
     * Upload token for Qiniu, set only by getQnToken's callback when the server answers code 2000;
     * it stays null until then.
     */
    private String qnToken;
    /**
     * Local file path of the picked image, set in onActivityResult and read by the upload thread.
     */
    private String logoImgUri;
    /**
     * Public URL of the uploaded avatar: Constant.QN_IMG_URL followed by the upload key.
     */
    private String qnLogoImgUrl;
    /**
     * Current nickname and signature, cached so the edit screens can be opened with the existing
     * text.
     */
    private String name;
    private String singular;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("设置");
        // The token is requested once per screen creation, so it must have arrived before an
        // avatar upload can use it.
        getQnToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so values changed in EditActivity or by
        // submit show up when the user returns.
        initViewData();
    }

    private void initViewData() {
        // Every value here is read through APP.userBean, so the screen assumes a logged-in user
        // bean has already been stored, as StartActivity does after a successful login.
        Glide.with(this).load(APP.userBean.getData().getUserInfo().getHeadImgUrl()).into(ivSet);
        name = APP.userBean.getData().getUserInfo().getNickName();
        tvSetName.setText(name);
        singular = APP.userBean.getData().getUserInfo().getSingular();
        // An empty or null signature leaves the field showing a prompt hint instead of text.
        if (!TextUtils.isEmpty(singular)) {
            tvSetQianming.setText(singular);
        } else {
            tvSetQianming.setHint("请设置签名");
        }
    }

    @OnClick({R.id.iv_title_bar_left, R.id.ll_set_head, R.id.ll_set_name, R.id.ll_set_qianming, R.id.btn_set_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_head:
                // A tap on the avatar row does not open the picker directly; it first goes through
                // the runtime permission check.
                checkPermission();
                break;
            case R.id.ll_set_name: {
                Intent intent = new Intent(mContext, EditActivity.class);
                // EditActivity receives type 1 for the nickname and type 2 for the signature, with
                // the current value as "content".
                intent.putExtra("type", 1);
                intent.putExtra("content", name);
                startActivity(intent);
                break;
            }
            case R.id.ll_set_qianming: {
                Intent intent = new Intent(mContext, EditActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("content", singular);
                startActivity(intent);
                break;
            }
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.btn_set_exit_login:
                exitLogin();
                break;
        }
    }

    private void exitLogin() {
        // The loading dialog is dismissed in both callbacks, so it never stays up after the
        // request ends.
        showLoading(mContext);
        OkGo.<String>post(ApiConfigs.EXIT_LOGIN)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // This is the HTTP status, not the code field of the JSON body checked
                        // elsewhere.
                        if (response.code() == 200) {
                            Constant.TOKEN = "";
                            Constant.UID = 0;
                            Toast.makeText(mContext, "退出成功", Toast.LENGTH_SHORT).show();
                            // The "isExit" flag is stored so that other screens can tell that the
                            // user signed out.
                            SharedUtils.put("isExit", true);
                            finish();
                        } else {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        dissLoading();
                    }
                });
    }

    private void checkPermission() {
        // Runtime permissions exist only from Android M; older versions granted them at install,
        // so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (writePermission == PackageManager.PERMISSION_GRANTED &&
                    readPermission == PackageManager.PERMISSION_GRANTED &&
                    cameraPermission == PackageManager.PERMISSION_GRANTED) {
                getImage();
            } else {
                // If any of the three permissions is missing, all three are requested with request
                // code 1, and this call does not open the picker.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        } else {
            getImage();
        }
    }

    //获取七牛云token
    private void getQnToken() {
        OkGo.<QnTokenBean>post(ApiConfigs.GET_QN_TOKEN)
                .tag(this)
                .execute(new JsonCallback<QnTokenBean>() {
                    @Override
                    public void onSuccess(Response<QnTokenBean> response) {
                        if (response.body().getCode() == 2000) {
                            qnToken = response.body().getData();
                        }
                    }
                });
    }
    /**
     * 打开相册选择图片
     */
    private void getImage() {
        // Single image or video pick, with camera capture stored through the app's file provider
        // authority, a GIF size filter and portrait orientation; request code 18 must match the
        // check in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.altebex.altebex.fileprovider", ""))
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(18);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored; get(0) is enough because
        // maxSelectable is 1.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            logoImgUri = Matisse.obtainPathResult(data).get(0);
            upImg();
        }
    }
    /**
     * 上传七牛云从相册选择的照片
     */
    public void upImg() {
        // The loading dialog shown here is dismissed when the upload fails, or by the callbacks
        // in submit, after the profile request has returned.
        showLoading(mContext);
        // The upload runs on a new background thread, so the UI-changing failure path has to be
        // posted back with runOnUiThread.
        new Thread() {
            private UploadManager uploadManager;
            private SimpleDateFormat sdf;

            @Override
            public void run() {
                // The upload host is the one of the altebex.server setting.
                uploadManager = new UploadManager(new Configuration.Builder()
                        .zone(new FixedZone(new String[]{Uri.parse(ApiConfigs.BASE_URL).getAuthority()}))
                        .useHttps(false)
                        .build());
                // The key carries the time to the second, so two uploads within the same second
                // get the same key.
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                final String fileKey = "huashi" + sdf.format(new Date());
                // The qnToken read here is the one stored by getQnToken; the trailing null means
                // no extra upload options.
                uploadManager.put(logoImgUri, fileKey, qnToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {

                        if (info.isOK()) {
                            // The key passed back by the handler is appended to the image host to
                            // form the URL that is both shown and saved.
                            qnLogoImgUrl = Constant.QN_IMG_URL + key;
                            Glide.with(mContext).load(qnLogoImgUrl).into(ivSet);
                            // On success, the loading dialog stays up until submit's callbacks
                            // dismiss it.
                            submit(qnLogoImgUrl);
                        } else {
                            // A refused upload (no token yet) is reported on this background thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dissLoading();
                                    ToastUtil.showToast("上传头像失败!");
                                }
                            });
                        }
                    }
                }, null);
            }
        }.start();
    }
    /**
     * Saves the uploaded avatar URL as the user's headImgUrl field; the server takes the field
     * name and value as two separate parameters.
     */
    private void submit(final String fieldValue) {
        //提交数据
        OkGo.<String>post(ApiConfigs.EDITUSERINFO)
                .tag(this)
                .headers("token",Constant.TOKEN)
                .params("filedName","headImgUrl")//属性
                .params("filedValue",fieldValue)//値
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before the status check, so a non-200 answer
                        // ends quietly with no message.
                        dissLoading();
                        if (response.code() == 200) {
                            ToastUtil.showToast("编辑头像成功!");
                            // The "head" value is written into the same "userInfo" preferences
                            // that StartActivity reads and fills.
                            SharedUtils.init(SetActivity.this,"userInfo");
                            SharedUtils.put("head",fieldValue);
                            // qnLogoImgUrl holds the same value as fieldValue here; updating the
                            // cached bean lets the next initViewData load the new avatar.
                            APP.userBean.getData().getUserInfo().setHeadImgUrl(qnLogoImgUrl);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissLoading();
                    }
                });
    }
}

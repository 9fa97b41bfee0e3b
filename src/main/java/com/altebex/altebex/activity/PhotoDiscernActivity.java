/*
 * Turns a SurfaceView into a live camera preview and recognises plants in a picture, either one
 * just taken or one picked with Matisse. Both sources end in discern, which swaps the preview for
 * the still, calls the AipImageClassify client on a worker thread and hands the answer to
 * showResult on the main thread. resetTake returns to shooting mode after the reset button, after
 * a failed recognition, or when an event with code 111 arrives. The camera is opened once the
 * surface exists and released when the surface goes or the activity ends.
 */
package com.altebex.altebex.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.aip.imageclassify.AipImageClassify;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.altebex.altebex.R;
import com.altebex.altebex.bean.DiscernBean;
import com.altebex.altebex.image.Glide4Engine;
import com.slh.library.base.BaseActivity;
import com.slh.library.ui.RoundImageView;
import com.slh.library.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;

/**
 * 拍照识别: a camera preview; a photo taken or picked from the album is recognised and the best
 * match shown, with its details one tap away.
 */
public class PhotoDiscernActivity extends BaseActivity implements SurfaceHolder.Callback {
    @BindView(R.id.surfaceview)
    SurfaceView surfaceview;
    @BindView(R.id.iv_finish_photo_discern)
    ImageView ivFinishPhotoDiscern;
    @BindView(R.id.iv_photo_discern_album)
    ImageView ivPhotoDiscernAlbum;
    @BindView(R.id.iv_photo_discern_take)
    ImageView ivPhotoDiscernTake;
    @BindView(R.id.iv_photo_discern_reset)
    ImageView ivPhotoDiscernReset;
    @BindView(R.id.iv_photo_discern_preview)
    ImageView ivPhotoDiscernPreview;
    @BindView(R.id.iv_finish_photo_take)
    ImageView ivFinishPhotoTake;
    @BindView(R.id.ll_photo_take)
    LinearLayout llPhotoTake;
    @BindView(R.id.tv_discern_name)
    TextView tvDiscernName;
    @BindView(R.id.iv_discern_baidu_photo)
    RoundImageView ivDiscernBaiduPhoto;
    @BindView(R.id.btn_look_details_discern)
    Button btnLookDetailsDiscern;
    @BindView(R.id.ll_photo_discern)
    LinearLayout llPhotoDiscern;

    /**
     * Request code for the album picker, matched in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 23;
    /**
     * These three values construct the classification client in onCreate.
     */
    private String appId = "YOUR_APP_ID";
    private String appKey = "YOUR_API_KEY";
    private String secretKey = "YOUR_SECRET_KEY";
    private AipImageClassify aipImageClassify;
    /**
     * Null whenever no camera is open; releaseCamera and the take button both check it.
     */
    private Camera camera;
    /**
     * The best match from the last recognition, sent to the details screen.
     */
    private DiscernBean.ResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_discern);
        ButterKnife.bind(this);
        // Registered so that onEvent receives posted Integers; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        aipImageClassify = new AipImageClassify(appId, appKey, secretKey);
        // Connection attempts give up after 2 seconds, and reads after 60 seconds.
        aipImageClassify.setConnectionTimeoutInMillis(2000);
        aipImageClassify.setSocketTimeoutInMillis(60000);
        // The camera is opened only once the surface exists, in surfaceCreated.
        surfaceview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If opening the camera or starting the preview throws, the trace is printed. If the
            // open itself failed, camera stays null and taking pictures does nothing.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here frees the camera whenever the surface goes away, for example when the
        // screen is left.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @OnClick({R.id.iv_finish_photo_discern, R.id.iv_photo_discern_album, R.id.iv_photo_discern_take,
            R.id.iv_photo_discern_reset, R.id.iv_finish_photo_take, R.id.btn_look_details_discern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_photo_discern:
            case R.id.iv_finish_photo_take:
                finish();
                break;
            case R.id.iv_photo_discern_album:
                Matisse.from(this)
                        .choose(MimeType.ofAll(), false)
                        .maxSelectable(1)
                        .imageEngine(new Glide4Engine())
                        .forResult(REQUEST_ALBUM);
                break;
            case R.id.iv_photo_discern_take:
                if (camera != null) {
                    // The third callback receives the JPEG bytes of the shot.
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            discern(data);
                        }
                    });
                }
                break;
            case R.id.iv_photo_discern_reset:
                resetTake();
                break;
            case R.id.btn_look_details_discern:
                Intent intent = new Intent(this, DiscernDetailsActivity.class);
                intent.putExtra("resultBean", resultBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, changes nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            try {
                // At most one item can be chosen, so only the first path is read, whole, into
                // memory. Any read failure shows a toast instead.
                RandomAccessFile file = new RandomAccessFile(paths.get(0), "r");
                byte[] bytes = new byte[(int) file.length()];
                file.readFully(bytes);
                file.close();
                discern(bytes);
            } catch (Exception e) {
                ToastUtil.showToast("图片读取失败");
            }
        }
    }

    /**
     * Shows the picture in place of the preview and recognises it off the main thread.
     */
    private void discern(final byte[] bytes) {
        // The still is shown on the main thread before the network call starts.
        ivPhotoDiscernPreview.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        ivPhotoDiscernPreview.setVisibility(View.VISIBLE);
        llPhotoTake.setVisibility(View.GONE);
        showLoading(this);
        // plantDetect blocks on the network, which Android forbids on the main thread, so it runs
        // in a new thread.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> options = new HashMap<>();
                options.put("baike_num", "5");
                // Gson reparses the client's JSON answer into a DiscernBean.
                final DiscernBean bean = new Gson().fromJson(aipImageClassify.plantDetect(bytes, options).toString(), DiscernBean.class);
                // Views may only be changed on the main thread, so the result is posted back to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissLoading();
                        showResult(bean);
                    }
                });
            }
        }.start();
    }

    private void showResult(DiscernBean bean) {
        // No results means the photo gave nothing usable, so the user is told and sent back to
        // shooting.
        if (bean.getResult() == null || bean.getResult().isEmpty()) {
            ToastUtil.showToast("识别失败，请重新拍照");
            resetTake();
            return;
        }
        // The first entry is taken as the best match.
        resultBean = bean.getResult().get(0);
        tvDiscernName.setText(resultBean.getName());
        Glide.with(this).load(resultBean.getBaike_info().getImage_url()).into(ivDiscernBaiduPhoto);
        llPhotoDiscern.setVisibility(View.VISIBLE);
    }

    private void resetTake() {
        llPhotoDiscern.setVisibility(View.GONE);
        ivPhotoDiscernPreview.setVisibility(View.GONE);
        llPhotoTake.setVisibility(View.VISIBLE);
        if (camera != null) {
            // The preview stops after takePicture, so it is restarted here.
            camera.startPreview();
        }
    }

    /**
     * DiscernDetailsActivity posts 111 to take another photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer code) {
        // Any other Integer posted on the bus is ignored.
        if (code == 111) {
            resetTake();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseCamera();
    }
}

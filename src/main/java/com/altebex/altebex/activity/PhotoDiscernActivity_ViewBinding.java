/*
 * Connects the photo-recognition screen's layout to the fields and click handler of
 * PhotoDiscernActivity, and later disconnects them. The constructor looks up each view by id
 * inside a root view and stores it in the matching field of the target activity. It also attaches
 * a listener to the six clickable views, and every one of those listeners calls the same
 * target.onViewClicked. unbind() must be called once, after the constructor. It clears the
 * target's fields, then removes the listeners from the views it kept, and a second call throws.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;
import com.slh.library.ui.RoundImageView;

public class PhotoDiscernActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind(), which uses a null here to detect that
   * it has already run.
   */
  private PhotoDiscernActivity target;

  /**
   * Each of the six fields ending in View holds a view that got a click listener, so unbind() can
   * remove that listener later.
   */
  private View ivFinishPhotoDiscernView;

  private View ivPhotoDiscernAlbumView;

  private View ivPhotoDiscernTakeView;

  private View ivPhotoDiscernResetView;

  private View ivFinishPhotoTakeView;

  private View btnLookDetailsDiscernView;

  @UiThread
  public PhotoDiscernActivity_ViewBinding(PhotoDiscernActivity target) {
    // Passing the window's decor view as the root means every lookup searches the whole window
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDiscernActivity_ViewBinding(final PhotoDiscernActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view is not a SurfaceView, so a layout mismatch fails here rather than on first use.
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
    // The same view is both stored in a field and given a click listener. It is also kept in
    // ivFinishPhotoDiscernView so unbind() can still reach it after the target's field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_finish_photo_discern, "field 'ivFinishPhotoDiscern' and method 'onViewClicked'");
    target.ivFinishPhotoDiscern = Utils.castView(view, R.id.iv_finish_photo_discern, "field 'ivFinishPhotoDiscern'", ImageView.class);
    ivFinishPhotoDiscernView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_discern_album, "field 'ivPhotoDiscernAlbum' and method 'onViewClicked'");
    target.ivPhotoDiscernAlbum = Utils.castView(view, R.id.iv_photo_discern_album, "field 'ivPhotoDiscernAlbum'", ImageView.class);
    ivPhotoDiscernAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_discern_take, "field 'ivPhotoDiscernTake' and method 'onViewClicked'");
    target.ivPhotoDiscernTake = Utils.castView(view, R.id.iv_photo_discern_take, "field 'ivPhotoDiscernTake'", ImageView.class);
    ivPhotoDiscernTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_discern_reset, "field 'ivPhotoDiscernReset' and method 'onViewClicked'");
    target.ivPhotoDiscernReset = Utils.castView(view, R.id.iv_photo_discern_reset, "field 'ivPhotoDiscernReset'", ImageView.class);
    ivPhotoDiscernResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preview image only receives a field and no listener, so it has no matching View field
    // and unbind() only nulls the target's reference to it.
    target.ivPhotoDiscernPreview = Utils.findRequiredViewAsType(source, R.id.iv_photo_discern_preview, "field 'ivPhotoDiscernPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish_photo_take, "field 'ivFinishPhotoTake' and method 'onViewClicked'");
    target.ivFinishPhotoTake = Utils.castView(view, R.id.iv_finish_photo_take, "field 'ivFinishPhotoTake'", ImageView.class);
    ivFinishPhotoTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhotoTake = Utils.findRequiredViewAsType(source, R.id.ll_photo_take, "field 'llPhotoTake'", LinearLayout.class);
    target.tvDiscernName = Utils.findRequiredViewAsType(source, R.id.tv_discern_name, "field 'tvDiscernName'", TextView.class);
    target.ivDiscernBaiduPhoto = Utils.findRequiredViewAsType(source, R.id.iv_discern_baidu_photo, "field 'ivDiscernBaiduPhoto'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_details_discern, "field 'btnLookDetailsDiscern' and method 'onViewClicked'");
    target.btnLookDetailsDiscern = Utils.castView(view, R.id.btn_look_details_discern, "field 'btnLookDetailsDiscern'", Button.class);
    btnLookDetailsDiscernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhotoDiscern = Utils.findRequiredViewAsType(source, R.id.ll_photo_discern, "field 'llPhotoDiscern'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and then nulling the field means a second unbind() call
    // reaches the throw instead of clearing fields again.
    PhotoDiscernActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceview = null;
    target.ivFinishPhotoDiscern = null;
    target.ivPhotoDiscernAlbum = null;
    target.ivPhotoDiscernTake = null;
    target.ivPhotoDiscernReset = null;
    target.ivPhotoDiscernPreview = null;
    target.ivFinishPhotoTake = null;
    target.llPhotoTake = null;
    target.tvDiscernName = null;
    target.ivDiscernBaiduPhoto = null;
    target.btnLookDetailsDiscern = null;
    target.llPhotoDiscern = null;

    // Removing the listeners drops the anonymous classes that still point at the activity, so the
    // views no longer keep it reachable.
    ivFinishPhotoDiscernView.setOnClickListener(null);
    ivFinishPhotoDiscernView = null;
    ivPhotoDiscernAlbumView.setOnClickListener(null);
    ivPhotoDiscernAlbumView = null;
    ivPhotoDiscernTakeView.setOnClickListener(null);
    ivPhotoDiscernTakeView = null;
    ivPhotoDiscernResetView.setOnClickListener(null);
    ivPhotoDiscernResetView = null;
    ivFinishPhotoTakeView.setOnClickListener(null);
    ivFinishPhotoTakeView = null;
    btnLookDetailsDiscernView.setOnClickListener(null);
    btnLookDetailsDiscernView = null;
  }
}

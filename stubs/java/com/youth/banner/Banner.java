// Small stand-in written for this project for the Banner library (com.youth.banner,
// an auto-cycling image carousel). Not the original library.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages only switch visibility on a timer. There is no swiping, sliding animation, indicator or
 * click listener as in the Banner library.
 */
public class Banner extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<Object>();
    private int delayTime = 2000;
    private int currentItem;
    private boolean started;
    private boolean attached;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                show((currentItem + 1) % imageViews.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<Object>() : images;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        if (started && attached) {
            scheduleNext();
        }
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(cycle);
        removeAllViews();
        imageViews.clear();
        currentItem = 0;
        if (imageLoader != null) {
            for (Object image : images) {
                ImageView imageView = imageLoader.createImageView(getContext());
                addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                imageLoader.displayImage(getContext(), image, imageView);
                imageViews.add(imageView);
            }
        }
        show(0);
        started = true;
        if (attached) {
            scheduleNext();
        }
        return this;
    }

    private void show(int index) {
        currentItem = index;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    private void scheduleNext() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, delayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (started) {
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}

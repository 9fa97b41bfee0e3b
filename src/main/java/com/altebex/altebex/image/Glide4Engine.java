/*
 * Lets the image picker show pictures by passing each Uri to Glide, resized to the picker's
 * requested width and height before it fills the ImageView.
 */
package com.altebex.altebex.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image loading through Glide 4.
 */
public class Glide4Engine implements ImageEngine {
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).into(imageView);
    }
}

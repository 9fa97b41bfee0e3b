/*
 * A BitmapDrawable hands over its own bitmap; any other drawable is first painted onto a fresh
 * bitmap, and the result is compressed at JPEG quality 90, which drops any transparency.
 */
package com.altebex.altebex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into the JPEG bytes that plant recognition takes.
 */
public class ImageByteUtil {
    public static byte[] drawableToByte(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // The new bitmap takes the drawable's intrinsic size, so a drawable without one, which
            // reports -1, is rejected by createBitmap.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}

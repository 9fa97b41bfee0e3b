// Small stand-in written for this project for the Matisse library (com.zhihu.matisse,
// an image picker): the image loading hook. Not the original library.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}

package com.slh.library.utils;

import android.widget.Toast;

import com.slh.library.base.BaseActivity;

/**
 * A short toast on the current screen's application.
 */
public class ToastUtil {
    public static void showToast(String text) {
        Toast.makeText(BaseActivity.mContext.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}

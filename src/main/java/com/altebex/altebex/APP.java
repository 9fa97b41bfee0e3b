package com.altebex.altebex;

import android.app.Application;

import com.altebex.altebex.bean.UserBean;

/**
 * The application; holds the logged-in user for the screens.
 */
public class APP extends Application {
    public static UserBean userBean;
}

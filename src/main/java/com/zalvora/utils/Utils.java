package com.zalvora.utils;

import android.app.Application;

import com.zalvora.baseapp.CommonApplication;

/**
 * Holds the application object for the static helpers. init is called from the application's
 * onCreate, so getApp is null before that.
 */
public class Utils {
    private static CommonApplication sApp;

    public static void init(Application app) {
        sApp = (CommonApplication) app;
    }

    public static CommonApplication getApp() {
        return sApp;
    }
}

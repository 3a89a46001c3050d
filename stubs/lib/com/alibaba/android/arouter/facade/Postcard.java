// Stand-in for ARouter (not served / cannot run here): a route path with the extras, flags and transition to go with it.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private Class<?> destination;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public Postcard setDestination(Class<?> destination) {
        this.destination = destination;
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    /**
     * Copies the given bundle's keys into the extras already set, whereas ARouter's Postcard
     * replaces its whole bundle with the given one.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, this, requestCode);
    }
}

// Stand-in for ARouter (not served / cannot run here): routes @Route paths to activities (explicit Intent), androidx fragments and IProvider services.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves a built path through LogisticsCenter.completion, then starts an activity, returns a new
 * androidx fragment with the extras as arguments, or returns one cached provider per class. Unlike
 * ARouter, no interceptors run and no navigation callback is taken.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static boolean log;
    private static Context context;

    public static void openLog() {
        log = true;
    }

    public static void openDebug() {
        log = true;
    }

    public static void init(Application application) {
        context = application;
        providers.clear();
        LogisticsCenter.init(application);
    }

    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** requestCode < 0: plain start. Returns the fragment or provider made, else null. */
    public Object navigation(Context ctx, Postcard postcard, int requestCode) {
        Context from = ctx != null ? ctx : context;
        try {
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException e) {
            // A route that cannot be completed gives only a warning and null here, whereas ARouter
            // also calls the lost callback or degrade service.
            Log.w(TAG, e.getMessage());
            return null;
        }
        Class<?> target = postcard.getDestination();
        if (log) {
            Log.i(TAG, "navigation " + postcard.getPath() + " -> " + target.getName());
        }
        try {
            if (Activity.class.isAssignableFrom(target)) {
                Intent intent = new Intent(from, target).putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) {
                    intent.setFlags(postcard.getFlags());
                }
                if (!(from instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (requestCode >= 0 && from instanceof Activity) {
                    ((Activity) from).startActivityForResult(intent, requestCode);
                } else {
                    from.startActivity(intent);
                }
                if ((postcard.getEnterAnim() != -1 || postcard.getExitAnim() != -1) && from instanceof Activity) {
                    ((Activity) from).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                return null;
            }
            if (Fragment.class.isAssignableFrom(target)) {
                Fragment fragment = (Fragment) target.newInstance();
                fragment.setArguments(postcard.getExtras());
                return fragment;
            }
            if (IProvider.class.isAssignableFrom(target)) {
                synchronized (providers) {
                    IProvider provider = providers.get(target);
                    if (provider == null) {
                        provider = (IProvider) target.newInstance();
                        provider.init(context);
                        providers.put(target, provider);
                    }
                    return provider;
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            Log.e(TAG, "cannot make " + target.getName(), e);
        }
        return null;
    }
}

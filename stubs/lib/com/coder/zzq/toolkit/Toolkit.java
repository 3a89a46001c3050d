// Stand-in for SmartShow's Toolkit (not served / cannot run here): the context is the running Application.
package com.coder.zzq.toolkit;

import android.app.ActivityThread;
import android.content.Context;

public final class Toolkit {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}

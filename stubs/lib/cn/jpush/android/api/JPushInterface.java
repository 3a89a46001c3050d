// Stand-in for JPush (not served / cannot run here): no network; the registration id is made once and kept, and the badge number is kept, in local prefs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers (makes the id) only when collection is allowed. */
    public static void init(Context context) {
        if (!JCollectionAuth.isAuth()) {
            Log.w(TAG, "init skipped: collection not authorised");
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("registration_id", null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
            if (debug) {
                Log.d(TAG, "registered: " + id);
            }
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setBadgeNumber(Context context, int num) {
        prefs(context).edit().putInt("badge_number", Math.max(num, 0)).apply();
    }
}

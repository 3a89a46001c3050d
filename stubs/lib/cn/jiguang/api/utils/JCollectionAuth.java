// Stand-in for JCore (not served / cannot run here): keeps whether the push SDK may collect and register.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth = true;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }

    public static boolean isAuth() {
        return auth;
    }
}

// Stand-in for MMKV (not served / cannot run here): values persist in the app's SharedPreferences, one file per mmap id; the crypt key is ignored.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static Context context;
    private final String mmapId;

    private MMKV(String mmapId) {
        this.mmapId = mmapId;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return new File(context.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV("mmkv.default");
    }

    // Read on every call, so a store made before a new initialize() follows the current app.
    private SharedPreferences prefs() {
        return context.getSharedPreferences(mmapId, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).commit();
    }
}

/*
 * Writes each message to logcat at its priority. Null or empty messages are dropped, and any
 * exception is printed rather than thrown.
 */
package com.zalvora.log.strategy;

import android.text.TextUtils;
import android.util.Log;

/**
 * help logcat logs
 */
public class LogcatLogStrategy implements LogStrategy {

    @Override public void log(int priority, String tag, String message) {
        try {
            if (TextUtils.isEmpty(message)) return;
            Log.println(priority, tag, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

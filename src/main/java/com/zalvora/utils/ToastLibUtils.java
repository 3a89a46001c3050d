/*
 * Shows toasts from any thread, either as plain text on the application context or as a centered
 * icon-and-text view inflated from a layout. Both kinds go through runOnMain. It runs the work at
 * once when already on the main thread and otherwise posts it to the main looper.
 */
package com.zalvora.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.zalvora.R;

/**
 * Toasts are always shown on the main thread; a call from another thread is posted there.
 */
public class ToastLibUtils {

    private static void runOnMain(Runnable runnable) {
        // Comparing loopers identifies the main thread. From a background thread, the toast is
        // queued and appears after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // 短提示；null 或空文本不提示
    public static void show(final CharSequence msg) {
        if (TextUtils.isEmpty(msg)) return;
        runOnMain(() -> Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 带图标的提示，居中显示，用 EmotionToastUI 的布局 layout_emotion_toast
     */
    public static void showCustom(final Context context, @DrawableRes final int icon, final String msg) {
        runOnMain(() -> {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_emotion_toast, null);
            ((ImageView) view.findViewById(R.id.type_info_icon)).setImageResource(icon);
            ((TextView) view.findViewById(R.id.type_info_message)).setText(msg);
            // The view is inflated with the caller's context, so it takes that context's theme.
            // The toast itself uses the application context.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // CENTER with zero offsets replaces the toast's default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}

/*
 * Opens system screens through intents: the dialer with a number filled in, and this app's details
 * page in the system settings.
 */
package com.zalvora.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PhoneUtils {

    // 打开拨号界面并填入号码（不直接拨出）
    public static void toCallPhoneActivity(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    // 跳转本应用的详情设置页，在那里开启权限
    public static void gotoPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + Utils.getApp().getPackageName()));
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}

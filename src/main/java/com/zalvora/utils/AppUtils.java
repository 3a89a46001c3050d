/*
 * Static helpers about the running app: its process, its package info, whether it is the driver
 * build, opening URLs and APKs through intents, and listing installed navigation apps. Package
 * name and package info come from the Application returned by Utils.getApp(), while inMainProcess
 * and installApk use the Context passed in.
 */
package com.zalvora.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;

import androidx.core.content.FileProvider;

import com.zalvora.constants.Constants;
import com.zalvora.map.BaiduMap;
import com.zalvora.map.GaodeMap;
import com.zalvora.map.NavigateMap;
import com.zalvora.map.TencentMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * True when the current process is the one named after the package (not a :remote or other
     * sub-process).
     */
    public static boolean inMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        // When this returns null, or when no entry has our pid, the answer is false.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // The first entry with this pid decides the result, so a process named after
                    // the package with a ":push" suffix gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 版本名，取不到时为空串
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    // 版本号，取不到时为0
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * 是否是司机端：企业（货主）包 Constants.Library.BUSINESS_APPLICATION_ID 之外的包都是司机端
     */
    public static boolean isDriver() {
        // Compared with equals, so any other package, including a differently suffixed build,
        // counts as the driver app.
        return !Constants.Library.BUSINESS_APPLICATION_ID.equals(getPackageName());
    }

    // 用系统浏览器打开链接
    public static void openBrowser(Activity activity, String url) {
        // startActivity throws ActivityNotFoundException when no app handles the URL, because
        // Uri.parse does not check it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 安装apk。The file is handed to the installer through the FileProvider
     * "&lt;packageName&gt;.fileprovider" with read permission granted.
     */
    public static void installApk(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 已安装的导航地图，按高德、百度、腾讯的顺序
     */
    public static List<NavigateMap> availableList() {
        Context context = Utils.getApp();
        List<NavigateMap> maps = new ArrayList<>();
        // Checks by package name, and each installed app adds one entry, so the list holds zero to
        // three items in this fixed order.
        if (NavigationMapUtils.checkMapAppsIsExist(context, "com.autonavi.minimap")) {
            maps.add(new GaodeMap("高德地图"));
        }
        if (NavigationMapUtils.checkMapAppsIsExist(context, "com.baidu.BaiduMap")) {
            maps.add(new BaiduMap("百度地图"));
        }
        if (NavigationMapUtils.checkMapAppsIsExist(context, "com.tencent.map")) {
            maps.add(new TencentMap("腾讯地图"));
        }
        return maps;
    }
}

/*
 * Opens driving route planning to a destination in one of three map apps, each through that app's
 * own URI scheme. Each opener first checks that the app's package is installed, then starts a view
 * intent from the caller's context, or shows a toast if the app is missing.
 */
package com.zalvora.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

public class NavigationMapUtils {

    // 判断apk是否存在
    public static boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info. A package that isn't installed throws,
            // which leaves packageInfo null and makes the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    // 打开高德地图
    public static void openGaoDeMap(Context context, String latitude, String longitude, String destinationAddress) {
        if (checkMapAppsIsExist(context, "com.autonavi.minimap")) {
            Intent intent_gdmap = new Intent();
            intent_gdmap.setAction("android.intent.action.VIEW");
            intent_gdmap.setPackage("com.autonavi.minimap");
            intent_gdmap.addCategory("android.intent.category.DEFAULT");
            // The destination name is encoded so that spaces, ampersands or non-ASCII text can't
            // break the query. Latitude and longitude go in unencoded, so callers must pass plain
            // numbers.
            intent_gdmap.setData(Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname="
                    + Uri.encode(destinationAddress) + "&dev=0&t=0"));
            context.startActivity(intent_gdmap);
        } else {
            ToastLibUtils.show("请安装高德地图APP");
        }
    }

    // 打开百度地图
    public static void openBaiduMap(Context context, String latitude,
                                    String longitude, String destinationAddress) {
        if (checkMapAppsIsExist(context, "com.baidu.BaiduMap")) {
            Intent intent_baidumap = new Intent();
            // coord_type=gcj02 tells the app which coordinate system latitude and longitude use.
            // The name and latlng share one destination value, separated by "|".
            intent_baidumap.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(destinationAddress) + "|latlng:" + latitude + "," + longitude + "&coord_type=gcj02&mode=driving&src=andr.baidu.openAPIdemo"));
            context.startActivity(intent_baidumap);
        } else {
            ToastLibUtils.show("请安装百度地图APP");
        }

    }

    // 打开腾讯地图
    public static void openTencentMap(Context context, String latitude, String longitude, String destinationAddress) {
        if (checkMapAppsIsExist(context, "com.tencent.map")) {
            Intent intent_txmap = new Intent();
            // tocoord takes latitude first, then longitude, separated by a comma.
            intent_txmap.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(destinationAddress) + "&tocoord=" + latitude + "," + longitude + "&referer=YOUR_TENCENT_MAP_KEY"));
            context.startActivity(intent_txmap);
        } else {
            ToastLibUtils.show("请安装腾讯地图APP");
        }

    }
}

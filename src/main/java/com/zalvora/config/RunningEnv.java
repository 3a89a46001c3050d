/*
 * Gathers device and app facts for the rest of the app: screen metrics, build and version strings,
 * free storage, install checks, distribution channel and a persistent device id. The window
 * manager, the client header, the channel and the device id are each computed on first use and
 * cached in static fields that later calls reuse, with no locking. getClientHeader builds a JSON
 * object from the static version and build fields and runs it through getValueEncoded so it can be
 * sent as an HTTP header value. isFastDoubleClick keeps the time of the last accepted click in
 * shared static state.
 */
package com.zalvora.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zalvora.constants.Constants;
import com.zalvora.utils.AppUtils;
import com.zalvora.utils.KV;
import com.zalvora.utils.StringUtils;
import com.zalvora.utils.Utils;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * 与App相关的配置，屏幕大小，运行环境，等配置信息。
 *
 */
public class RunningEnv {
  private static final String TAG = RunningEnv.class.getSimpleName();

  /**
   * One shared instance is refilled on every getDisplayMetrics call, so all callers hold the same
   * object and its values change when any later call refills it.
   */
  private static final DisplayMetrics mDisplayMetrics = new DisplayMetrics();

  private static WindowManager windowMgr;

  public static final String MODEL_NUMBER = android.os.Build.MODEL;

  public static final String DISPLAY_NAME = android.os.Build.DISPLAY;

  public static final String OS_VERSION = android.os.Build.VERSION.RELEASE;

  public static final String BRAND = Build.BRAND;

  public static final String APP_VERSION = AppUtils.getAppVersionName();

  public static final int APP_VERSION_Code = AppUtils.getAppVersionCode();


  /**
   * Fetches the window manager from the application once, then re-reads the default display on
   * each call, so a rotation or display change is seen on the next call.
   */
  public static DisplayMetrics getDisplayMetrics() {
    if (windowMgr == null) {
      windowMgr = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
    }
     Display display = windowMgr.getDefaultDisplay();
    display.getMetrics(mDisplayMetrics);
    return mDisplayMetrics;
  }

  /**
   * Returns the preview sizes the camera itself reports; the camera must be non-null.
   */
  public static List<Camera.Size> getSupportedPreviewSizes(Camera camera) {
    Camera.Parameters parameters = camera.getParameters();
    return parameters.getSupportedPreviewSizes();

  }

  /****
   *
   * 获取屏幕宽度
   * **/
  public static int getScreenWidth() {
    return getDisplayMetrics().widthPixels;
  }


  /****
   *
   * 获取屏幕高度
   * **/
  public static int getScreenHeight() {
    return getDisplayMetrics().heightPixels;
  }


  /**
   * An empty string means not yet built; getClientHeader fills it once and returns the cached
   * value after that.
   */
  private static String clientHeader = "";

  /***
   *
   * 获取Http 请求的Headers中的 ClientHeader
   * */
  public static String getClientHeader() {

    if (TextUtils.isEmpty(clientHeader)) {

      JSONObject data = new JSONObject();

      try {

        data.putOpt("appVersion", APP_VERSION);

        data.putOpt("appVersionCode", APP_VERSION_Code);

        data.putOpt("sysPlatform", "Android");

        data.putOpt("sysVersion", OS_VERSION);

        data.putOpt("brand", BRAND);

      } catch (Exception e) {

        e.printStackTrace();
      }
      // If every character is printable ASCII the JSON text is used as is; a single non-ASCII
      // character, for example in the brand, makes the whole string URL-encoded.
      clientHeader = getValueEncoded(data.toString());

    }
    return clientHeader;
  }

  // 含有控制字符或非ASCII字符时整体做URL编码
  private static String getValueEncoded(String value) {

    // A null value yields the four-character string "null".
    if (value == null) return "null";

    // Newlines are removed first because a header value must stay on one line; carriage returns
    // and other control characters then fall into the encoding branch below.
    String newValue = value.replace("\n", "");

    for (int i = 0, length = newValue.length(); i < length; i++) {

      char c = newValue.charAt(i);

      // Characters 0x20 to 0x7E pass; the first one outside that range URL-encodes the whole
      // string as UTF-8 and returns at once, so "a\tb" becomes "a%09b" and any spaces in it become
      // "+".
      if (c > 0x1F && c < 127) {

      } else {

        try {

          return URLEncoder.encode(newValue, "UTF-8");

        } catch (UnsupportedEncodingException e) {

          e.printStackTrace();
        }
      }
    }
    // Reached only when no character needed encoding, or when encoding threw and the loop went on
    // to the end.
    return newValue;
  }

  /**
   * 获取app运行时间 秒（s）
   */
  public static long getRunTimes() {
    // elapsedRealtime counts milliseconds since device boot, sleep included; the result is whole
    // seconds, raised to at least 1 so callers never get zero.
    long ut = SystemClock.elapsedRealtime() / 1000;
    if (ut == 0) {
      ut = 1;
    }
    return ut;
  }

  /**
   * Starts at 0, so the first call always returns false.
   */
  private static long lastClickTime;

  public static boolean isFastDoubleClick() {
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    // A rejected click does not move lastClickTime, so the window runs from the last accepted
    // click: clicks at 0, 300 and 600 ms give false, true, false.
    if (timeD < Constants.DoubleClick) {
      return true;
    }
    lastClickTime = time;
    return false;
  }

  /**
   * 判断APP是否安装
   *
   * @param mContext    上下文
   * @param packageName app包名
   * @return
   */
  public static boolean isAppInstalled(Context mContext, String packageName) {
    boolean isInstalled = false;
    PackageManager packageManager = mContext.getPackageManager();
    ApplicationInfo appInfo;
    try {
      // An unknown package throws NameNotFoundException, which is caught and leaves the result
      // false.
      appInfo = packageManager.getApplicationInfo(packageName, 0);
      if (appInfo != null) {
        isInstalled = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return isInstalled;
  }

  /**
   * 检查手机上是否有足够的空间来保存应用程序
   *
   * @return
   * @updateAPP需要的空间大小 Byte
   */
  public static boolean enoughSpaceOnPhone(long updateSize) {
    // Strict comparison: free space exactly equal to updateSize counts as not enough.
    return getRealSizeOnPhone() > updateSize ? true : false;
  }

  /**
   * 检查手机上剩余空间大小 单位Byte
   *
   * @return
   */
  public static long getRealSizeOnPhone() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long availableBlocks = stat.getAvailableBlocks();
    // Both values are already long before the multiply, so a large block count times block size
    // does not overflow int.
    return blockSize * availableBlocks;
  }

  /**
   * 检查sd卡上是否有足够的空间来保存应用程序
   *
   * @return
   * @updateAPP需要的空间大小 Byte
   */
  public static boolean enoughSpaceOnSdCard(long updateSize) {
    String storageState = Environment.getExternalStorageState();
    // Any state other than mounted, read-only included, reports no room without reading the card.
    if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
      return false;
    }
    return updateSize < getRealSizeOnSdcard() ? true : false;
  }

  /**
   * 检查SD卡上剩余空间大小 单位Byte
   *
   * @return
   */
  public static long getRealSizeOnSdcard() {
    File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long availableBlocks = stat.getAvailableBlocks();
    return availableBlocks * blockSize;
  }

  private static String channel = "";

  /**
   * 获取渠道
   */
  public static String getPlatformChannel() {
    // TextUtils.isEmpty is true for null too, so if the reader returns null or empty the next call
    // reads again.
    if (!TextUtils.isEmpty(channel)) {
      return channel;
    }
    return channel = WalleChannelReader.getChannel(Utils.getApp());
  }

  private static String deviceId = "";

  /**
   * Returns the cached id; otherwise loads it from KV under Constants.Library.DEVICE_ID, creates
   * one with StringUtils.gainUUID if none is stored, and writes it back so it survives restarts.
   * Any exception is printed and whatever deviceId holds at that point is returned.
   */
  public static String getDeviceId() {
    try {
      if (!StringUtils.isEmpty(deviceId)) {
        return deviceId;
      }
      if (!StringUtils.isEmpty(deviceId)) {
        return deviceId;
      }
      deviceId = KV.INSTANCE.getStr(Constants.Library.DEVICE_ID);

      if (StringUtils.isEmpty(deviceId)) {
        deviceId = StringUtils.gainUUID();
      }
      // Runs after a successful load as well, rewriting the same value.
      KV.INSTANCE.saveStr(Constants.Library.DEVICE_ID, deviceId);

    } catch (Exception e) {
      e.printStackTrace();
    }

    return deviceId;
  }
}

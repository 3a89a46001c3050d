/*
 * Wraps the AMap location client to get either one fix or a fix every 10 seconds, and passes each
 * result to one LocationListener. startLocationByGD(Activity, ...) first checks fine and coarse
 * location permission, then whether the GPS or network provider is on. Missing permission shows a
 * tips dialog that can request it. A disabled service shows a dialog to system settings and
 * registers a broadcast receiver that starts locating once a provider comes on. Results arrive in
 * onLocationChanged, become MapLocation objects, are stored in GlobalLocation when successful and
 * reach the listener. stopLocation releases the client, subscriptions, dialogs, receiver, activity
 * reference and listener.
 */
package com.zalvora.helper.location;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.zalvora.R;
import com.zalvora.baseapp.BaseApplication;
import com.zalvora.helper.location.bean.MapLocation;
import com.zalvora.utils.DialogUtils;
import com.zalvora.log.LogUtilsLib;
import com.zalvora.utils.PhoneUtils;
import com.zalvora.utils.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 高德定位管理类，可用于单次定位和连续定位
 */
public class LocationManager extends AbsLocationManager implements AMapLocationListener {

    /**
     * Same action string as the platform's providers-changed broadcast; it is used both as the
     * receiver's intent filter and as the action checked inside onReceive.
     */
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Kept weak so the manager does not hold the activity alive; it is only read for "is the
     * activity still alive" checks before dismissing the service dialog.
     */
    private WeakReference<Activity> mActivityReference;
    /**
     * Collects permission-request subscriptions; stopLocation disposes it and puts a fresh one in
     * its place, since a disposed container would dispose anything added later.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Null until the first start and null again after stopLocation, so the next start builds a new
     * client.
     */
    public AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationListener listener;

    private Dialog settingPermissionDialog;
    private Dialog locationServerDialog;
    /**
     * True while waiting for the user to turn on location service; the receiver starts locating
     * only while it is set, and cancelling the service dialog clears it.
     */
    private boolean isSettingLocation;
    /**
     * Registered on the application, not the activity, at most once, and unregistered only in
     * stopLocation.
     */
    private BroadcastReceiver receiver;

    /**
     * 单次定位
     */
    public LocationManager() {
        // Passing true gives single-fix mode.
        this(true);
    }


    /**
     * 单次/连续定位
     *
     * @param isOnce true:单次定位，false:连续定位
     */
    public LocationManager(Boolean isOnce) {
        // Options are built once here and applied to the client on every startLocationByGD call; a
        // null argument fails on unboxing with NullPointerException.
        mLocationOption = new AMapLocationClientOption();

        if (isOnce) {
            //该方法默认为false。
            mLocationOption.setOnceLocation(true);
        } else {
            // 10s刷新
            mLocationOption.setInterval(10 * 1000);
        }

        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(8000);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }


    /**
     * 创建定位服务
     */
    private void createAMapLocationClient() {
        try {
            // Creating the client only when it is null means repeated starts reuse one client and
            // register this listener once.
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(Utils.getApp());
                mLocationClient.setLocationListener(this);
                //关闭后台定位
                mLocationClient.disableBackgroundLocation(true);
            }
        } catch (Exception e) {
            // On failure mLocationClient stays null and startLocationByGD then does nothing, so the
            // listener is told here that locating failed (AMap's code 9: initialisation failed).
            e.printStackTrace();
            MapLocation mapLocation = new MapLocation();
            mapLocation.errorCode = 9;
            mapLocation.errorInfo = e.getMessage();
            notifyLocation(mapLocation);
        }
    }

    /**
     * 开始定位
     *
     * @param requestPermissionListener 请求权限回调
     */
    public void startLocationByGD(Activity mActivity, RequestPermissionListener requestPermissionListener) {
        // Replaced on every call, so dialogs and checks always refer to the most recent activity.
        mActivityReference = new WeakReference<>(mActivity);
        //针对6.0及以上系统，检查权限
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        //判断是否有权限
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //已经授权
            if (requestPermissionListener != null) {
                requestPermissionListener.hasLocationPermission(true);
            }
            //判断定位服务
            if (!isLocServiceEnable()) {
                // Reusing an existing receiver avoids registering the same receiver twice.
                if (receiver == null) {
                    receiver = createGpsReceiver();
                    BaseApplication.getInstance().registerReceiver(receiver, new IntentFilter(GPS_ACTION));
                }
                // Set before showing the dialog so the receiver knows a later provider change
                // should start locating.
                isSettingLocation = true;
                //未开启定位服务
                showLocationServerDialog(mActivity);
                // Locating is deferred; the receiver calls startLocationByGD once the service is
                // on.
                return;
            }
            //开始定位
            startLocationByGD();
        } else {
            //提示位置权限，引导用户去系统设置授予权限
            showSettingPermissionDialog(mActivity, rxPermissions, requestPermissionListener);
        }
    }

    /**
     * 创建系统定位广播，注意，只可注册一次
     */
    private BroadcastReceiver createGpsReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Any exception here, such as a null action, is caught below and the broadcast
                    // is ignored.
                    if (intent.getAction().matches(GPS_ACTION)) {
                        boolean isLocServiceEnable = isLocServiceEnable();
                        LogUtilsLib.i("LocationManager", "Receiver isLocServiceEnable:" + isLocServiceEnable);
                        // Both conditions are needed: providers can change for other reasons, and
                        // after cancel or a completed start the flag is false, so no extra start
                        // happens.
                        if (isLocServiceEnable && isSettingLocation) {
                            // The dialog is dismissed only while the activity is alive and the
                            // dialog is actually showing.
                            if (mActivityReference != null && mActivityReference.get() != null &&
                                    !mActivityReference.get().isFinishing() && locationServerDialog != null && locationServerDialog.isShowing()) {
                                locationServerDialog.dismiss();
                            }
                            startLocationByGD();
                            // Cleared after starting so later provider changes do not start
                            // locating again.
                            isSettingLocation = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 获取本地坐标
     */
    private MapLocation getLocalLocation() {
        return GlobalLocation.INSTANCE.getLocation();
    }


    /**
     * 请求定位权限，授权后开始定位
     */
    private void startLocationWithPermission(final RxPermissions rxPermissions,
                                             final RequestPermissionListener requestPermissionListener) {
        // requestEach emits one Permission per name, so onNext runs twice; if both are granted,
        // the listener hears true twice and startLocationByGD runs twice on the same client.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        try {
                            // The subscription is kept so stopLocation can cancel a pending
                            // request.
                            compositeDisposable.add(d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Permission permission) {
                        //这里返回权限，一个一个的返回
                        if (permission.granted) {
                            if (requestPermissionListener != null) {
                                requestPermissionListener.hasLocationPermission(true);
                            }
                            startLocationByGD();
                        } else {
                            if (requestPermissionListener != null) {
                                requestPermissionListener.hasLocationPermission(false);
                            }
                            // A denial with no rationale to show means the user chose not to be
                            // asked again, so the app settings page is opened instead.
                            if (!permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，并且选中『不再询问』，跳转到设置页面
                                PhoneUtils.gotoPermissionSetting();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in the request stream is reported as no permission.
                        if (requestPermissionListener != null) {
                            requestPermissionListener.hasLocationPermission(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 显示去设置权限的弹框
     */
    private void showSettingPermissionDialog(final Activity context, final RxPermissions rxPermissions,
                                             final RequestPermissionListener requestPermissionListener) {
        try {
            // Stored so stopLocation can dismiss it; OK triggers the system permission request,
            // Cancel reports no permission.
            settingPermissionDialog = DialogUtils.showPermissionTipsDialog(context, R.drawable.dialog_permission_location_bg,
                    context.getString(R.string.string_location_title),
                    context.getString(R.string.string_location_content),
                    "去开启", new DialogUtils.OnOkCancelListener() {
                        @Override
                        public void clickOKBtn() {
                            startLocationWithPermission(rxPermissions, requestPermissionListener);
                        }

                        @Override
                        public void clickCancelBtn() {
                            if (requestPermissionListener != null) {
                                requestPermissionListener.hasLocationPermission(false);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示定位服务弹框
     */
    private void showLocationServerDialog(final Activity context) {
        try {
            // OK opens the system location settings; the receiver registered beforehand resumes
            // locating when the user enables a provider. Cancel clears the waiting flag so
            // enabling it later has no effect.
            locationServerDialog = DialogUtils.showPermissionTipsDialog(context,
                    R.drawable.dialog_permission_location_bg,
                    "定位服务未开启",
                    "请进入系统【设置】>【定位服务】>打开【访问我的位置信息】",
                    "去开启",
                    new DialogUtils.OnOkCancelListener() {
                        @Override
                        public void clickOKBtn() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }

                        @Override
                        public void clickCancelBtn() {
                            isSettingLocation = false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始定位--需要自行判断是否开启权限和定位服务
     */
    public void startLocationByGD() {
        // No permission or service check happens here; callers must ensure both.
        createAMapLocationClient();
        // Stays null when client creation failed, in which case the failure was already reported
        // to the listener.
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }


    /**
     * 释放资源，定位停止
     */
    public void stopLocation() {
        // Stop, unregister, destroy, then null, so no further callbacks reach this object and the
        // next start creates a new client.
        try {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.onDestroy();
                mLocationClient = null;
            }
            if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
                compositeDisposable = new CompositeDisposable();
            }
            // The service dialog is dismissed only while its activity is alive, while the
            // permission dialog is dismissed whenever it is showing.
            if (mActivityReference != null && mActivityReference.get() != null && !mActivityReference.get().isFinishing()) {
                if (locationServerDialog != null && locationServerDialog.isShowing()) {
                    locationServerDialog.dismiss();
                }
            }
            if (settingPermissionDialog != null && settingPermissionDialog.isShowing()) {
                settingPermissionDialog.dismiss();
            }
            // After this, results are dropped until setLocationListener is called again.
            listener = null;
            if (receiver != null) {
                BaseApplication.getInstance().unregisterReceiver(receiver);
                receiver = null;
            }
            clearActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除上下文
     */
    public void clearActivity() {
        try {
            if (mActivityReference != null && mActivityReference.get() != null) {
                // Clearing the reference and then dropping it means a later start must supply an
                // activity again.
                mActivityReference.clear();
            }
            mActivityReference = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加定位回调监听
     */
    public LocationManager setLocationListener(LocationListener listener) {
        // Returns this so setup can be chained, for example new
        // LocationManager(false).setLocationListener(l) followed by startLocationByGD(activity,
        // null).
        this.listener = listener;
        return this;
    }

    /**
     * Receives true when permissions are present or granted, false on denial, dialog cancel or
     * request error.
     */
    public interface RequestPermissionListener {
        void hasLocationPermission(boolean hasPermission);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            // A null fix is passed to the listener as null rather than as an error object.
            if (null == aMapLocation) {
                notifyLocation(null);
                return;
            }
            LogUtilsLib.d("LocationManager", "aMapLocation :" + aMapLocation);
            // A nonzero code produces a MapLocation carrying only the code and message; it is not
            // stored in GlobalLocation.
            if (aMapLocation.getErrorCode() != 0) {
                MapLocation mapLocation = new MapLocation();
                mapLocation.errorCode = aMapLocation.getErrorCode();
                mapLocation.errorInfo = aMapLocation.getErrorInfo();
                notifyLocation(mapLocation);
                return;
            }
            //定位成功回调信息，设置相关消息
            MapLocation mapLocation = new MapLocation();
            mapLocation.city = aMapLocation.getCity();
            mapLocation.cityCode = aMapLocation.getCityCode();
            // Latitude goes into the field named lan, longitude into lon.
            mapLocation.lan = aMapLocation.getLatitude();
            mapLocation.lon = aMapLocation.getLongitude();
            // Always 0 at this point, since nonzero codes returned above.
            mapLocation.errorCode = aMapLocation.getErrorCode();
            mapLocation.errorInfo = aMapLocation.getErrorInfo();
            mapLocation.adCode = aMapLocation.getAdCode();
            //更新全局位置信息
            GlobalLocation.INSTANCE.updateLocation(mapLocation);
            notifyLocation(mapLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void notifyLocation(MapLocation location) {
        // With no listener set, the result is dropped silently.
        if (null != listener) {
            listener.onLocationChanged(location);
        }
    }


    /**
     * 判断定位服务是否开启
     */
    public static boolean isLocServiceEnable() {
        // Uses the application context, so it works without an activity.
        android.location.LocationManager locationManager = (android.location.LocationManager)
                BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsOk = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean isNetOk = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        // Either provider is enough: GPS off but network on returns true; both off returns false.
        return isGpsOk || isNetOk;
    }

    /**
     * 是否有定位权限
     */
    public static boolean isLocationPermissionGant(Context context) {
        boolean isGant = false;
        int permissionCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // Both permissions are required; holding only coarse location returns false.
        if (permissionCoarse == PackageManager.PERMISSION_GRANTED
                && permissionFine == PackageManager.PERMISSION_GRANTED) {
            isGant = true;
        }
        return isGant;
    }

    /**
     * 根据poi关键字查询
     */
    public void searchPOI(Context context, String searchIn, double lat, double lon,
                          String keyValue, String cityCode, int pageSize, int pageNum, PoiSearchV2.OnPoiSearchListener listener) {
        // 构造 PoiSearch 对象，并设置监听
        // 第三个参数传入null或者""代表在全国进行检索，否则按照传入的 city 进行检索
        PoiSearchV2.Query query = new PoiSearchV2.Query(keyValue, searchIn, cityCode);

        // Page size and number come straight from the caller, so paging is managed by whoever
        // calls this.
        query.setPageSize(pageSize);
        query.setPageNum(pageNum); // 设置查询页码
        // With the city limit on, results come only from cityCode, even when a search bound is
        // also set.
        query.setCityLimit(true);//表示仅返回指定城市数据

        PoiSearchV2 poiSearch = null;
        try {
            // The constructor can throw AMapException; then no search runs and the listener is
            // never called.
            poiSearch = new PoiSearchV2(context, query);
            // A bound is set only when both coordinates are non-zero; otherwise the search covers
            // the given city. The radius is 10000 m around the point.
            if (lat != 0 && lon != 0)
                poiSearch.setBound(new PoiSearchV2.SearchBound(new LatLonPoint(lat, lon), 10000));
            poiSearch.setOnPoiSearchListener(listener);
            // Runs asynchronously; results and errors reach the given listener, not this class's
            // location listener.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
}

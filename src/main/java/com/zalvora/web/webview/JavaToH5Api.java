/*
 * Connects JavaScript in the embedded web page to native features. The page calls postMessage with
 * a JSON string that names a function, a callback and a param, and postMessage picks a private
 * handler by the function name. Handlers that answer build an envelope with code "200" or "-1", a
 * message and optional data, and pass it with the page's callback name to execJs2Obj on the web
 * view. Work that touches views, dialogs or LiveData observers is posted to the UI thread. Two
 * pending commands, for QR scanning and city selection, wait in fields until onActivityResult
 * answers them, and setWebView must run before any message is handled.
 */
package com.zalvora.web.webview;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.zalvora.BuildConfig;
import com.zalvora.R;
import com.zalvora.base.data.BaseResponse;
import com.zalvora.base.viewmodel.BaseActivity;
import com.zalvora.base.viewmodel.BaseFragment;
import com.zalvora.baseapp.BaseApplication;
import com.zalvora.bean.PayResult;
import com.zalvora.cache.GlobalUser;
import com.zalvora.comm.bean.DownloadBean;
import com.zalvora.comm.vm.DownloadShareViewModel;
import com.zalvora.comm.vm.PayViewModel;
import com.zalvora.comm.vm.UploadFileOCRViewModel;
import com.zalvora.config.RunningEnv;
import com.zalvora.event.JsEventMessage;
import com.zalvora.helper.location.GlobalCity;
import com.zalvora.helper.location.LocationListener;
import com.zalvora.helper.location.LocationManager;
import com.zalvora.helper.location.bean.CityBean;
import com.zalvora.helper.location.bean.MapLocation;
import com.zalvora.media.PictureSelectCallBack;
import com.zalvora.media.PicutreSelectHelper;
import com.zalvora.preview.IntentDataHelper;
import com.zalvora.preview.UrlImage;
import com.zalvora.router.JumpUtils;
import com.zalvora.utils.AppUtils;
import com.zalvora.utils.DensityUtils;
import com.zalvora.utils.FileUtils;
import com.zalvora.utils.GsonUtils;
import com.zalvora.log.LogUtilsLib;
import com.zalvora.utils.NavigationMapUtils;
import com.zalvora.utils.PhoneUtils;
import com.zalvora.view.dialog.NavigationChrooseDialog;
import com.zalvora.view.dialog.PhoneCallDialog;
import com.zalvora.web.WebViewActivity;
import com.zalvora.web.bean.UploadFileAndOCRResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaToH5Api {

    /**
     * Target of every reply through execJs2Obj; the handlers use it without a null check, so it
     * must be set by setWebView first.
     */
    private X5WebView webView;
    /**
     * Supplies the view models and acts as the lifecycle owner for the pay, OCR and upload
     * observers; getOCRInfo and selectMedia skip their work when it is null.
     */
    private BaseFragment baseFragment;
    private FragmentActivity activity;
    private BroadcastReceiver sendMsgBroadcast;
    /**
     * Kept between calls so that a new location request can stop the previous locating run before
     * it starts another one.
     */
    private LocationManager locationManager;
    public static String TAG = "JavaToH5Api";
    /**
     * Replaced in every setWebView call with a new helper registered against that activity;
     * selectMedia uses it to show the picker and to turn picked media into path strings.
     */
    private PicutreSelectHelper picutreSelectHelper;
    /**
     * Each new request overwrites these observer fields, and each observer removes itself after
     * its first value, so every request gets at most one reply.
     */
    private Observer<PayResult> payResultObserver;
    private Observer<UploadFileAndOCRResult> uploadOcrObserver;
    private Observer<BaseResponse<JsonObject>> OCRResultObserver;
    /**
     * Copied into msgTag of every command built in postMessage, which marks the bridge instance
     * the message came through.
     */
    private int mTag = 0;
    /**
     * Request code for the scanning screen; onActivityResult compares against it to route the
     * scanned text to cmd_scanQrCode.
     */
    public static final int scanQRcode = 10001;
    /**
     * Request code shared by the city picker and by the system location-settings screen that
     * getLocation opens.
     */
    public static final int RC_GPS_REQUEST = 10000;
    //等待H5的回调
    private JsEventMessage cmd_scanQrCode;
    /**
     * Set by selectCityCode before the picker opens, and reset to null by onActivityResult after
     * any result.
     */
    private JsEventMessage cmd_selectCityCode;

    /**
     * The tag is only stored here; it is copied into each incoming command's msgTag.
     */
    public JavaToH5Api(int mTag) {
        this.mTag = mTag;
    }

    /**
     * Stores the view, the activity and the fragment that every handler relies on. A fresh picture
     * helper is created and registered against this activity on each call.
     */
    public void setWebView(X5WebView webView, FragmentActivity activity, BaseFragment baseFragment) {
        this.webView = webView;
        this.activity = activity;
        this.baseFragment = baseFragment;
        this.picutreSelectHelper = new PicutreSelectHelper();
        this.picutreSelectHelper.initRegister(activity);
    }

    /**
     * Answers a pending command from an activity result. For example, RC_GPS_REQUEST with
     * RESULT_OK and a CityBean under "SELECT_CITY" sends that city; without the extra, the current
     * global city is sent. A scan result with RESULT_OK and non-empty "SCAN_RESULT" text sends the
     * text. A cancelled result or an empty scan sends nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_GPS_REQUEST && resultCode == Activity.RESULT_OK) {
            CityBean cityBean = data.getParcelableExtra("SELECT_CITY");
            if (cityBean != null) {
                callBackResult(cmd_selectCityCode, cityBean);
            } else {
                callBackResult(cmd_selectCityCode, GlobalCity.INSTANCE.getCurrentCity());
            }
        } else if (requestCode == scanQRcode && resultCode == Activity.RESULT_OK) {
            String qrcode = data.getStringExtra("SCAN_RESULT");
            if (!TextUtils.isEmpty(qrcode)) {
                callBackResult(cmd_scanQrCode, qrcode);
            }
        }
        // Both pending commands are dropped after any result, even one for a different request
        // code, so a later result can't answer a command that was already handled or abandoned.
        cmd_scanQrCode = null;
        cmd_selectCityCode = null;
    }

    /**
     * Called from page JavaScript. For example, {"function":"getCityCode","callback":"cb1"} builds
     * a command with callback "cb1" and replies at once. Null or empty input and unknown function
     * names do nothing. A parse failure, a missing required key or a param that is not a
     * JSONObject where one is cast raises an exception. The outer catch prints it, and the page
     * gets no reply.
     */
    @JavascriptInterface
    public void postMessage(String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                LogUtilsLib.e(TAG, "postMessage：" + params);
                JSONObject json = new JSONObject(params);
                String function = json.optString("function");
                String callback = json.optString("callback");
                // opt returns null when "param" is absent; otherwise the value can be a
                // JSONObject, a string or another JSON value, depending on the function.
                Object param = json.opt("param");
                JsEventMessage cmd = new JsEventMessage();
                cmd.function = function;
                cmd.callback = callback;
                cmd.msgTag = mTag;
                //清除H5缓存
                if ("clearCache".equals(cmd.function)) {
                    clearWebviewCache(cmd);
                } else if ("getCache".equals(cmd.function)) {   //获取缓存
                    getCache(cmd);
                } else if ("getLocation".equals(cmd.function)) {  //获取gps定位
                    getLocation(cmd);
                } else if ("finishWebview".equals(cmd.function)) {
                    // Closes the host activity without replying to the page.
                    if (activity != null) {
                        activity.finish();

                    }
                } else if ("goBack".equals(cmd.function)) {   //返回
                    goBack(param);
                } else if ("openNewPage".equals(cmd.function)) {  //打开新页面
                    // The param's string form is passed unchanged as the route to open; there is
                    // no reply.
                    JumpUtils.toActivity(param.toString());
                } else if ("getAppInfo".equals(cmd.function)) {  //获取app信息
                    getAppInfo(cmd);
                } else if ("hideTitleBar".equals(cmd.function)) {
                    try {
                        if (activity instanceof WebViewActivity) {
                            WebViewActivity webViewActivity = (WebViewActivity) activity;
                            // optBoolean gives false when "hide" is missing, so a missing key
                            // shows the title bar instead of hiding it.
                            boolean isHidden = ((JSONObject) param).optBoolean("hide");
                            webViewActivity.hideTitle(isHidden);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("openBrowser".equals(cmd.function)) {
                    // getString throws when "url" is missing; the outer catch then ends the call
                    // without opening anything.
                    String url = ((JSONObject) param).getString("url");
                    AppUtils.openBrowser(activity, url);
                } else if ("pay".equals(cmd.function)) {
                    payOrder((JSONObject) param, cmd);
                } else if ("getStatusbarHeight".equals(cmd.function)) {
                    getStatusbarHeight(cmd);
                } else if ("previewImage".equals(cmd.function)) {
                    previewImage((JSONObject) param);
                } else if ("multiFileShare".equals(cmd.function)) {
                    multifileShare((JSONObject) param);
                } else if ("registerBackListener".equals(cmd.function)) {
                    // The page's callback name is handed to WebViewActivity as its back-press
                    // listener. An empty callback or a missing web view leaves the existing
                    // listener in place.
                    if ((activity instanceof WebViewActivity) && webView != null && !TextUtils.isEmpty(cmd.callback)) {
                        ((WebViewActivity) activity).registerBackListener(cmd.callback);
                    }
                } else if ("clearBackListener".equals(cmd.function)) {
                    // Passing null to registerBackListener is how the listener is removed.
                    if (activity instanceof WebViewActivity) {
                        ((WebViewActivity) activity).registerBackListener(null);
                    }
                } else if ("selectMedia".equals(cmd.function)) {
                    selectMedia(param, cmd);
                } else if ("getOCRInfo".equals(cmd.function)) {
                    getOCRInfo((JSONObject) param, cmd);
                } else if ("setStatusBarModel".equals(cmd.function)) {
                    //设置状态栏模式, light 黑色   dark 白色
                    try {
                        // "light" and "dark" are matched without regard to case; any other value,
                        // or a missing key read as "", leaves the status bar unchanged.
                        String model = ((JSONObject) param).optString("model");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("light".equalsIgnoreCase(model)) {
                                    QMUIStatusBarHelper.setStatusBarLightMode(activity);
                                } else if ("dark".equalsIgnoreCase(model)) {
                                    QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("getCityCode".equals(cmd.function)) {
                    // Answers at once with the stored current city, which can be null, through the
                    // standard success envelope.
                    callBackResult(cmd, GlobalCity.INSTANCE.getCurrentCity());
                } else if ("selectCityCode".equals(cmd.function)) {
                    // Stored before the picker starts because the answer arrives later through
                    // onActivityResult. A second request before that result replaces this one, and
                    // the first is never answered.
                    cmd_selectCityCode = cmd;
                    JumpUtils.startActivityForResult(activity, RC_GPS_REQUEST, "dlys://cn.duola.com/selectcity", null);
                } else if ("openNavigation".equals(cmd.function)) {
                    openMapNavigation((JSONObject) param);
                } else if ("scanQRCode".equals(cmd.function)) {
                    // Held like the city request; only a non-empty scan result produces a reply.
                    cmd_scanQrCode = cmd;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("DealWithCodeSelf", false);
                    JumpUtils.startActivityForResult(activity, scanQRcode, "dlys://cn.duola.com/scanqrcode", bundle);
                } else if ("callPhone".equals(cmd.function)) {
                    try {
                        String phoneNumber = ((JSONObject) param).optString("phoneNumber");
                        // An empty or missing number returns from postMessage without showing a
                        // dialog or replying.
                        if (TextUtils.isEmpty(phoneNumber)) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //确认拨打电话
                                PhoneCallDialog mDialog = new PhoneCallDialog(activity, phoneNumber);
                                mDialog.show();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 打开地图导航
     *
     * @param jsonObject
     */
    private void openMapNavigation(JSONObject jsonObject) {
        // Coordinates stay strings and are passed unchanged to the map helpers; optString turns a
        // missing key into "".
        String longitude = jsonObject.optString("longitude");//目标location的经度
        String latitude = jsonObject.optString("latitude");//目标location的纬度
        String address = jsonObject.optString("address");//目标地址信息
        // The chooser dialog must be built and shown on the UI thread. Nothing is sent back to the
        // page, whatever item is picked.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NavigationChrooseDialog navigationChrooseDialog = new NavigationChrooseDialog(activity);
                navigationChrooseDialog.setOnItemClickListener(new NavigationChrooseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Positions 1, 2 and 3 each open one navigation helper; any other
                        // position, such as 0, does nothing.
                        if (position == 1) {//高德地图
                            NavigationMapUtils.openGaoDeMap(activity, latitude, longitude, address);
                        } else if (position == 2) {
                            NavigationMapUtils.openBaiduMap(activity, latitude, longitude, address);//百度地图
                        } else if (position == 3) {
                            NavigationMapUtils.openTencentMap(activity, latitude, longitude, address);//腾讯地图
                        }
                    }
                });
                navigationChrooseDialog.show();
            }
        });
    }

    /**
     * Wraps any result object in a BaseResponse with code "200" and serializes it with Gson. A
     * null result gives a null data field. The finally block sends whatever envelope was built, so
     * the page always gets a reply. cmd supplies the callback name and must be non-null.
     */
    private void callBackResult(JsEventMessage cmd, Object resultData) {
        JsEventMessage p = new JsEventMessage();
        BaseResponse baseResponse = new BaseResponse();
        try {
            baseResponse.data = resultData;
            baseResponse.code = "200";
            baseResponse.msg = "获取成功";
        } catch (Exception e) {
            e.printStackTrace();
            baseResponse.code = "-1";
            baseResponse.msg = "获取失败";
        } finally {
            p.params = GsonUtils.toJson(baseResponse);
            p.callback = cmd.callback;
            webView.execJs2Obj(p);
        }
    }


    /**
     * getString throws when "orderId" is absent, and that exception reaches postMessage's catch
     * without a reply. A key that is present but empty gets an immediate "-1" reply. Otherwise the
     * pay result is observed and the order request is started on the UI thread.
     */
    private void payOrder(JSONObject param, JsEventMessage cmd) throws JSONException {
        String orderId = param.getString("orderId");
        if (TextUtils.isEmpty(orderId)) {
            JsEventMessage p = new JsEventMessage();
            BaseResponse baseResponse = new BaseResponse();
            try {
                baseResponse.code = "-1";
                baseResponse.msg = "参数异常";
                p.params = GsonUtils.toJson(baseResponse);
                p.callback = cmd.callback;
                webView.execJs2Obj(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fetched before posting to the UI thread; the Runnable captures it for the observer
            // and for removeObserver.
            PayViewModel viewModel = baseFragment.getViewModel(PayViewModel.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        payResultObserver = new Observer<PayResult>() {
                            @Override
                            public void onChanged(PayResult payResult) {
                                // The observer removes itself before replying, so later pay
                                // results from the same view model don't reach this callback
                                // again.
                                viewModel.getPayResultLE().removeObserver(this);
                                JsEventMessage p = new JsEventMessage();
                                BaseResponse baseResponse = new BaseResponse();
                                try {
                                    // The PayResult goes into data in both cases, so the page can
                                    // read details even when code is "-1".
                                    if (payResult.isSuccess) {
                                        baseResponse.code = "200";
                                        baseResponse.msg = "支付成功";
                                    } else {
                                        baseResponse.code = "-1";
                                        baseResponse.msg = "支付失败";
                                    }
                                    baseResponse.data = payResult;
                                    p.params = GsonUtils.toJson(baseResponse);
                                    p.callback = cmd.callback;
                                    webView.execJs2Obj(p);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    // The observer is attached before getPayModelList starts the request, so the
                    // result of that request reaches it.
                    viewModel.getPayResultLE().observe(baseFragment, payResultObserver);
                    baseFragment.getViewModel(PayViewModel.class).getPayModelList(orderId);
                }
            });
        }
    }

    /**
     * Turns the page's list of url/name pairs into DownloadBean items and hands them to
     * DownloadShareViewModel with the share flags. A missing "downloadUrls" array makes
     * downloadUrls null, and the loop then throws into postMessage's catch. The page gets no
     * reply.
     */
    private void multifileShare(JSONObject param) throws JSONException {
        JSONArray downloadUrls = param.optJSONArray("downloadUrls");
        // Every flag and title defaults to false or "", so {"downloadUrls":[...]} alone only
        // downloads.
        boolean needShare = param.optBoolean("needShare", false);
        boolean needShareZip = param.optBoolean("needShareZip", false);
        String shareTitle = param.optString("shareTitle", "");
        String shareZipGroupName = param.optString("shareZipGroupName", "");
        ArrayList<DownloadBean> imagelist = new ArrayList<>();
        for (int i = 0; i < downloadUrls.length(); i++) {
            JSONObject item = downloadUrls.getJSONObject(i);
            // Missing "url" or "name" in an item become "" rather than skipping the item.
            String url = item.optString("url", "");
            String name = item.optString("name", "");
            imagelist.add(new DownloadBean(url, name));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                baseFragment.getViewModel(DownloadShareViewModel.class).
                        downloadOriginalShareFile(activity, imagelist, needShare, shareTitle, needShareZip, shareZipGroupName);
            }
        });
    }

    /**
     * For example, {} finishes the activity, because forceBack defaults to true.
     * {"forceBack":true,"forceBackAndRoute":"r"} finishes and then opens route r.
     * {"forceBack":false} steps back in the web history, or finishes when there is none. A null
     * param throws inside the try, and nothing happens.
     */
    private void goBack(Object param) {
        try {
            boolean forceBack = ((JSONObject) param).optBoolean("forceBack", true);
            String forceBackAndRoute = ((JSONObject) param).optString("forceBackAndRoute");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // finish runs before the route opens, so the new page replaces this screen in
                    // the back stack.
                    if (forceBack) {
                        activity.finish();
                        if (!TextUtils.isEmpty(forceBackAndRoute)) {
                            JumpUtils.toActivity(forceBackAndRoute);
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            activity.finish();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs OCR on an image already at ocrUrl and replies with the view model's whole response
     * nested as data. The outer code is "200" whatever the inner response says. An empty ocrUrl or
     * a missing fragment means no request and no reply.
     */
    private void getOCRInfo(JSONObject param, JsEventMessage cmd) {
        try {
            String ocrUrl = param.optString("ocrUrl");
            String ocrType = param.optString("ocrType");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (baseFragment != null && !TextUtils.isEmpty(ocrUrl)) {
                        UploadFileOCRViewModel viewModel = baseFragment.getViewModel(UploadFileOCRViewModel.class);
                            OCRResultObserver = new Observer<BaseResponse<JsonObject>>() {
                                @Override
                                public void onChanged(BaseResponse<JsonObject> ocrResult) {
                                    // Removing itself first means one reply per request, even if
                                    // the OCR LiveData changes again.
                                    viewModel.getOcrResult().removeObserver(this);
                                    JsEventMessage p = new JsEventMessage();
                                    BaseResponse baseResponse = new BaseResponse();
                                    try {
                                        baseResponse.data = ocrResult;
                                        baseResponse.code = "200";
                                        baseResponse.msg = "获取成功";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        baseResponse.code = "-1";
                                        baseResponse.msg = "识别失败";
                                    } finally {
                                        p.params = GsonUtils.toJson(baseResponse);
                                        p.callback = cmd.callback;
                                        webView.execJs2Obj(p);
                                    }
                                }
                            };
                        // Observing before ocr is called ensures that this request's result
                        // reaches the observer.
                        viewModel.getOcrResult().observe(baseFragment, OCRResultObserver);
                        baseFragment.getViewModel(UploadFileOCRViewModel.class).ocr(ocrUrl, ocrType);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the picker, turns the picked items into file paths, then uploads them with the
     * optional OCR settings and replies with the upload result. If no path is produced, nothing is
     * uploaded and the page gets no reply.
     */
    private void selectMedia(Object param, JsEventMessage cmd) {
        try {
            boolean needOCR = ((JSONObject) param).optBoolean("needOCR", false);
            String ocrType = ((JSONObject) param).optString("ocrType");
            // A missing count gives 1, and the ternary below also turns 0 or negative counts into
            // 1; for example, count -3 allows 1 pick.
            int count = ((JSONObject) param).optInt("count", 1);
            boolean needAlbum = ((JSONObject) param).optBoolean("needAlbum", false);
            boolean needCamera = ((JSONObject) param).optBoolean("needCamera", false);
            boolean needSystemFile = ((JSONObject) param).optBoolean("needSystemFile", false);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    picutreSelectHelper.showMedia(activity, count <= 0 ? 1 : count, needSystemFile, needAlbum, needCamera, new PictureSelectCallBack() {
                        @Override
                        public void onCameraCallBack(int callbackType, ActivityResult activityResult, List<LocalMedia> localMediaList) {
                            try {
                                ArrayList<String> data = null;
                                // 2: 系统文件, 0/1: 相机或相册
                                if (callbackType == 2) {
                                    if (activityResult.getData() != null) {
                                        Uri uri = activityResult.getData().getData();
                                        if (uri != null) {
                                            String filePath = FileUtils.getPath(BaseApplication.getInstance(), uri);
                                            if (!TextUtils.isEmpty(filePath)) {
                                                //系统文件单选
                                                data = new ArrayList<>();
                                                data.add(filePath);

                                                LogUtilsLib.d(TAG, uri.toString());
                                            }
                                        }
                                    }
                                } else if (callbackType == 0 || callbackType == 1) {
                                    // Camera and album picks come back as LocalMedia entries that
                                    // the helper filters into path strings.
                                    data = picutreSelectHelper.filterArrayList(localMediaList);
                                    // Logs each path only in debug builds.
                                    if (BuildConfig.DEBUG) {
                                        for (String item :
                                                data) {
                                            LogUtilsLib.d(TAG, item);
                                        }
                                    }
                                }
                                // Uploading starts only with at least one path; a cancelled or
                                // failed pick ends here without a reply.
                                if (baseFragment != null && data != null && data.size() > 0) {
                                    UploadFileOCRViewModel viewModel = baseFragment.getViewModel(UploadFileOCRViewModel.class);
                                        uploadOcrObserver = new Observer<UploadFileAndOCRResult>() {
                                            @Override
                                            public void onChanged(UploadFileAndOCRResult uploadFileAndOCRResult) {
                                                // Detaches after the first result so that this
                                                // callback isn't answered again by a later upload.
                                                viewModel.getUploadFileAndOCRResult().removeObserver(this);
                                                JsEventMessage p = new JsEventMessage();
                                                BaseResponse baseResponse = new BaseResponse();
                                                try {
                                                    baseResponse.data = uploadFileAndOCRResult;
                                                    baseResponse.code = "200";
                                                    baseResponse.msg = "获取成功";
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    baseResponse.code = "-1";
                                                    baseResponse.msg = "上传失败";
                                                } finally {
                                                    p.params = GsonUtils.toJson(baseResponse);
                                                    p.callback = cmd.callback;
                                                    webView.execJs2Obj(p);
                                                }
                                            }
                                        };
                                    // Observer first, then uploadAndOCR, so that this request's
                                    // result reaches the observer.
                                    viewModel.getUploadFileAndOCRResult().observe(baseFragment, uploadOcrObserver);
                                    baseFragment.getViewModel(UploadFileOCRViewModel.class).uploadAndOCR(data, needOCR, ocrType);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the image preview at "position", which defaults to 0, over the URLs in "urllist". A
     * missing list is null, so length() throws; the catch below ends the call with no preview and
     * no reply.
     */
    private void previewImage(JSONObject param) {
        try {
            JSONArray urllist = param.optJSONArray("urllist");
            int position = param.optInt("position");
            ArrayList<UrlImage> imagelist = new ArrayList<>();
            for (int i = 0; i < urllist.length(); i++) {
                String item = urllist.getString(i);
                imagelist.add(new UrlImage(item));
            }
            IntentDataHelper.startPreView(activity, position, imagelist);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies with the status bar height in pixels, as read through QMUIStatusBarHelper. A height
     * of 0 or less is replaced by 12 dp converted with DensityUtils. The envelope is built with
     * org.json here, not Gson.
     */
    private void getStatusbarHeight(JsEventMessage cmd) throws JSONException {
        JsEventMessage p = new JsEventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            int height = QMUIStatusBarHelper.getStatusbarHeight(activity);
            // Guards against a zero or negative reading so that the page always receives a
            // positive height to lay out against.
            if (height <= 0) height = DensityUtils.dip2px(12.0F);
            jsonObject.putOpt("data", height);
            jsonObject.putOpt("code", "200");
            jsonObject.put("msg", "获取成功");
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject.putOpt("code", "-1");
            jsonObject.put("msg", "获取失败");
        } finally {
            p.params = jsonObject.toString();
            p.callback = cmd.callback;
            webView.execJs2Obj(p);
        }
    }

    /**
     * Replies with the login token, app version and version code, the driver flag, the package
     * name, the platform string, the OS version and the device brand. The keys sit under data in a
     * "200" envelope; if building it throws, the page gets "-1" instead.
     */
    private void getAppInfo(JsEventMessage cmd) throws JSONException {
        JsEventMessage p = new JsEventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.putOpt("token", GlobalUser.INSTANCE.getLoginUt());
            data.putOpt("appVersion", RunningEnv.APP_VERSION);
            data.putOpt("isDriver", AppUtils.isDriver());
            data.putOpt("appID", AppUtils.getPackageName());
            data.putOpt("appVersionCode", RunningEnv.APP_VERSION_Code);
            data.putOpt("sysPlatform", "Android");
            data.putOpt("sysVersion", RunningEnv.OS_VERSION);
            data.putOpt("brand", RunningEnv.BRAND);

            jsonObject.putOpt("data", data);
            jsonObject.putOpt("code", "200");
            jsonObject.put("msg", "获取成功");
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject.putOpt("code", "-1");
            jsonObject.put("msg", "获取失败");
        } finally {
            p.params = jsonObject.toString();
            p.callback = cmd.callback;
            webView.execJs2Obj(p);
        }
    }

    /**
     * Checks location service and permissions and then starts locating, replying once per location
     * update. An activity that is not a BaseActivity can't request permissions through this path,
     * so it gets an immediate failure.
     */
    private void getLocation(JsEventMessage cmd) throws JSONException {
        if (!(activity instanceof BaseActivity)) {
            callLocationResult(cmd, null);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With the location service off, the system location settings open and the page is
                // told "-1" at once; the page has to call again after the user turns the service
                // on.
                if (!LocationManager.isLocServiceEnable()) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    //跳转至系统定位设置
                    activity.startActivityForResult(intent, RC_GPS_REQUEST);
                    callLocationResult(cmd, null);
                    return;
                }
                String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                ((BaseActivity) activity).requestRxPermissionsEach(R.string.string_location_title, R.string.string_location_content, permissions, new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        // If this consumer runs again, the earlier manager is stopped and
                        // replaced, so only one listener sends replies at a time.
                        if (permission.granted) {
                            //用户已经同意该权限
                            if (locationManager != null) {
                                locationManager.stopLocation();
                            }
                            locationManager = new LocationManager();
                            locationManager.setLocationListener(new LocationListener() {
                                @Override
                                public void onLocationChanged(MapLocation location) {
                                    // Each location callback sends a reply under the same callback
                                    // name.
                                    callLocationResult(cmd, location);
                                }
                            });
                            locationManager.startLocationByGD();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该权限，并且选中『不再询问』
                            PhoneUtils.gotoPermissionSetting();
                            callLocationResult(cmd, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * A non-null location becomes a "200" reply with latitude, longitude, city, address, adCode
     * and cityCode; null becomes "-1" with no data. latitude is read from the lan field. If
     * building fails, the nested try still marks the reply "-1", and the finally always sends it.
     */
    private void callLocationResult(JsEventMessage cmd, MapLocation location) {
        JsEventMessage p = new JsEventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            if (location != null) {
                data.putOpt("latitude", location.lan);
                data.putOpt("longitude", location.lon);
                data.putOpt("city", location.city);
                data.putOpt("address", location.address);
                data.putOpt("adCode", location.adCode);
                data.putOpt("cityCode", location.cityCode);

                jsonObject.putOpt("data", data);
                jsonObject.putOpt("code", "200");
                jsonObject.put("msg", "获取成功");
            } else {
                jsonObject.putOpt("code", "-1");
                jsonObject.put("msg", "获取失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                jsonObject.putOpt("code", "-1");
                jsonObject.put("msg", "获取失败");
            } catch (Exception e1) {
            }
        } finally {
            p.params = jsonObject.toString();
            p.callback = cmd.callback;
            webView.execJs2Obj(p);
        }
    }

    /**
     * Clears the app caches through FileUtils and replies "200" or, if clearing throws, "-1".
     * Either way the reply goes out from the finally block.
     */
    private void clearWebviewCache(JsEventMessage cmd) throws JSONException {
        JsEventMessage p = new JsEventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            FileUtils.clearAllCache();
            jsonObject.putOpt("code", "200");
            jsonObject.put("msg", "清除成功");
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject.putOpt("code", "-1");
            jsonObject.put("msg", "清除失败");
        } finally {
            p.params = jsonObject.toString();
            p.callback = cmd.callback;
            webView.execJs2Obj(p);
        }
    }

    /**
     * Replies with the total cache size from FileUtils as data; any exception while measuring
     * turns the reply into "-1" without data.
     */
    private void getCache(JsEventMessage cmd) throws JSONException {
        JsEventMessage p = new JsEventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            Long size = FileUtils.getTotalCacheSize();
            jsonObject.putOpt("data", size);
            jsonObject.putOpt("code", "200");
            jsonObject.put("msg", "获取缓存成功");
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject.putOpt("code", "-1");
            jsonObject.put("msg", "获取缓存失败");
        } finally {
            p.params = jsonObject.toString();
            p.callback = cmd.callback;
            webView.execJs2Obj(p);
        }
    }

    /**
     * Unregisters the broadcast receiver if one is held and nulls the field, so a second call does
     * nothing. Exceptions from unregistering are printed and not thrown.
     */
    public void destroy() {
        try {
            if (sendMsgBroadcast != null) {
                activity.unregisterReceiver(sendMsgBroadcast);
                sendMsgBroadcast = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

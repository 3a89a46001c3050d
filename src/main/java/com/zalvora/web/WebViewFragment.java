/*
 * Shows a web page in an embedded X5WebView inside a fragment, with pull-to-refresh, a progress
 * bar, a full-screen video container and a load-error view that can be swapped in. The URL comes
 * from the "URL" fragment argument or from setUrl. Before each load, setUa rebuilds the user agent
 * from the browser's original one plus a JSON block of app data, and adds the login token only for
 * hosts that isAppHost accepts. MyWebViewClient routes links and drives the progress and error
 * state, while MyWebChromeClient handles titles, file picking, geolocation, video and new windows.
 * initView must run before any load, because it captures webSettings and the base user agent that
 * setUa relies on.
 */
package com.zalvora.web;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvora.base.CommonVMFragment;
import com.zalvora.bean.PayResult;
import com.zalvora.bean.PrePayBean;
import com.zalvora.cache.GlobalUser;
import com.zalvora.comm.bean.PayModeVo;
import com.zalvora.comm.bean.PayParams;
import com.zalvora.comm.vm.PayViewModel;
import com.zalvora.comm.vm.UploadFileOCRViewModel;
import com.zalvora.config.RunningEnv;
import com.zalvora.constants.ARoutePath;
import com.zalvora.constants.Constants;
import com.zalvora.databinding.LibFragmentWebviewBinding;
import com.zalvora.evn.EnvmentManger;
import com.zalvora.helper.LoadErrorHelper;
import com.zalvora.router.JumpUtils;
import com.zalvora.router.MappingPath;
import com.zalvora.service.PayService;
import com.zalvora.utils.AppUtils;
import com.zalvora.log.LogUtilsLib;
import com.zalvora.utils.PhoneUtils;
import com.zalvora.utils.StringUtils;
import com.zalvora.utils.ToastLibUtils;
import com.zalvora.view.dialog.PayDialog;
import com.zalvora.web.webview.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/lib/WebViewFragment")
public class WebViewFragment extends CommonVMFragment<LibFragmentWebviewBinding> {
    public static final String TAG = "WebViewFragment";
    /**
     * Pull-to-refresh wrapper around the web view; updateLoadError removes it from its FrameLayout
     * parent and puts the error view there instead, then back again.
     */
    private SmartRefreshLayout sr_web_refresh;
    /**
     * Last URL given to setUrl. getUrl falls back to it before any page has finished, and
     * isAppHost accepts its host as the app's own.
     */
    protected String loadUrl;
    private FrameLayout flVideoContainer;
    private ProgressBar progress;
    //用于存放标题 统计进入页面历史
    private final List<String> titleHistory = new ArrayList<>();
    /**
     * Pending callback from the page's file input. It is answered with null before being replaced,
     * and cleared once onActivityResult delivers a result, so each request gets exactly one answer
     * here.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code that onActivityResult matches to route the picker result back to uploadMessage.
     */
    private static final int REQUEST_SELECT_FILE = 300;
    private WebSettings webSettings;
    private View loadErrorView;
    /**
     * Browser's own user agent, read once in initView before any change, so each setUa call
     * appends to this base instead of stacking suffixes.
     */
    private String userAgentString;
    // 需要登录才能进入的页面
    private boolean shouldLogin = false;
    /**
     * Distinct page URLs in the order they first finished loading. A URL that is visited again is
     * not appended again, so getUrl returns the newest first-time URL, not necessarily the page
     * now shown.
     */
    private final List<String> urls = new ArrayList<>();

    /**
     * When true, the next onHiddenChanged(false) runs one refreshPage and clears the flag.
     */
    private boolean mIsRefresh = false;

    /**
     * App-scheme links carry the real page in their "URL" parameter, which is pulled out here;
     * other URLs are used as they are. Null or empty input is ignored, and any exception is only
     * printed.
     */
    public void setUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (url.startsWith(MappingPath.SCHEME)) {
                loadUrl = JumpUtils.getUrlBeanUpperCaseKey(url, "URL");
            } else {
                loadUrl = url;
            }
            // The user agent is set before the load so the very first request already carries the
            // token when the host qualifies.
            setUa(loadUrl);
            loadUrl(loadUrl, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is returned from shouldOverrideUrlLoading. True, which happens only when both
     * flags are set, means the URL was opened in a new WebActivity and the current web view must
     * not load it.
     */
    private boolean loadHtmlUrl(String url, boolean isShouldOverrideUrlLoading) {
        if (isShouldOverrideUrlLoading && isLoadH5OnNewPage) {
            JumpUtils.toWebActivity(getActivity(), url);
            return true;
        }
        return false;
    }

    /**
     * Returns the last URL in urls, or loadUrl before any page has finished; refreshPage reloads
     * whatever this returns.
     */
    public String getUrl() {
        String url = "";
        if (urls.size() > 0) {
            url = urls.get(urls.size() - 1);
        } else {
            url = loadUrl;
        }
        return url;
    }

    /**
     * Returns true when the back press was used to step back in the web view's history. Returns
     * false, after calling loadListener.finish, when the caller should leave instead; an exception
     * also yields false.
     */
    public boolean canBack() {

        try {
            if (getVBinding().webview.canGoBack()) {

                // With isRedirectURL set and a history of at most two entries, back is treated as
                // leaving the page, not as navigating back.
                if (isRedirectURL && getVBinding().webview.copyBackForwardList().getSize() <= 2) {
                    if (loadListener != null) {
                        loadListener.finish();
                    }
                    return false;
                }

                getVBinding().webview.goBack();

                // Removes the current page's title and reports the one before it. With fewer than
                // two titles, get(-1) or remove(-1) throws; the exception is caught, so the
                // listener just gets no title.
                try {
                    titleHistory.remove(titleHistory.size() - 1);
                    if (loadListener != null) {
                        loadListener.loadFinish(titleHistory.get(titleHistory.size() - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            } else {
                if (loadListener != null) {
                    loadListener.finish();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null once the view binding has been released, so callers must check the result.
     */
    public X5WebView getWebView() {
        if (get_vBinding() != null) {
            return get_vBinding().webview;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, a page that needs login closes itself if the user is no longer logged
        // in; finish only acts when the host is WebViewActivity.
        try {
            //shouldLogin 加载需要登录才可以访问的页面
            if (shouldLogin && !GlobalUser.INSTANCE.isLogin()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netWorkChange(boolean networkIsConnect) {
        super.netWorkChange(networkIsConnect);
        // 如果网络连接是可用的 并且当前页面是异常页面 重新加载页面
        if (networkIsConnect && isLoadErrorPage) {
            // Reloads only when the error view is showing, so a network change does not interrupt
            // a page that loaded normally.
            refreshPage();
        }
    }

    /**
     * 加载web页面时是否可以刷新
     */
    public boolean isRefreshEnable = false;

    /**
     * 修改下拉刷新功能是否可用
     *
     * @param enable false 不可以刷新
     */
    public void refreshEnable(boolean enable) {
        // The flag is stored so initView can apply it again. Calling this before initView throws,
        // because sr_web_refresh is still null.
        isRefreshEnable = enable;
        sr_web_refresh.setEnabled(enable);
    }

    @Override
    public void initView(View view) {
        getVBinding().webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sr_web_refresh = view.findViewById(com.zalvora.R.id.sr_web_refresh);
        flVideoContainer = view.findViewById(com.zalvora.R.id.flVideoContainer);
        progress = view.findViewById(com.zalvora.R.id.progress);
        // Hands the web view its host activity and this fragment.
        getVBinding().webview.setActivityWebViewFragment(getActivity(), this);
        // webView 滚动条不显示
        IX5WebViewExtension x5WebViewExtension = getVBinding().webview.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setHorizontalScrollBarEnabled(false);
            x5WebViewExtension.setVerticalScrollBarEnabled(false);
        }
        // webSettings and the base user agent are captured here; setUa dereferences webSettings,
        // so no URL may be loaded before this point.
        webSettings = getVBinding().webview.getSettings();
        // 获取webview的原有的Ua
        userAgentString = webSettings.getUserAgentString();
        // Applies any refresh setting made before the views existed.
        refreshEnable(isRefreshEnable);
        sr_web_refresh.setEnableLoadMore(false);
        // A pull gesture reloads getUrl() with a fresh user agent.
        sr_web_refresh.setOnRefreshListener(refreshLayout -> refreshPage());
        FragmentActivity activity = getActivity();
        // Scroll events go to the activity only if it implements the web view's scroll listener.
        if (activity instanceof X5WebView.OnScrollChangeListenerWebView) {
            getVBinding().webview.setOnScrollChangeListener((X5WebView.OnScrollChangeListenerWebView) activity);
        }
        getVBinding().webview.setWebViewClient(new MyWebViewClient());
        getVBinding().webview.setWebChromeClient(new MyWebChromeClient());
        // getArguments() must be non-null; an empty URL means nothing loads until setUrl is
        // called.
        String url = getArguments().getString("URL");
        if (!StringUtils.isEmpty(url)) {
            setUrl(url);
        }
        //长按图片
        getVBinding().webview.setOnLongClickListener(v -> {
            try {
                // Only long presses on images are handled. Any other hit type falls through and
                // returns false, so default handling goes on.
                WebView.HitTestResult hitTestResult = getVBinding().webview.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int type = hitTestResult.getType();
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE: // 长按图片
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        String mImageUrl = hitTestResult.getExtra();
                        LogUtilsLib.d(TAG, mImageUrl);
                        // An image URL starting with "http" or "HTTP" consumes the long press by
                        // returning true. Any other source shows a toast and returns false. Mixed
                        // case such as "Http" counts as unsupported.
                        if (!TextUtils.isEmpty(mImageUrl) && (mImageUrl.startsWith("http") || mImageUrl.startsWith("HTTP"))) {
                            return true;
                        } else {
                            ToastLibUtils.show("暂不支持下载此类型图片");
                            return false;
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        // Each new pay-mode list closes any dialog already showing and opens a new one. Picking a
        // mode requests pay params for that channel and order, which feeds the observer below;
        // dismissing the dialog cancels the payment.
        getViewModel(PayViewModel.class).getPayModeListLE().observe(this, new Observer<ArrayList<PayModeVo>>() {
            @Override
            public void onChanged(ArrayList<PayModeVo> payModeVos) {
                if (paydialog != null) {
                    paydialog.dismiss();
                }
                paydialog = new PayDialog(requireContext());
                paydialog.setPayList(payModeVos);
                paydialog.setSelectPayType(new PayDialog.SelectPayType() {
                    @Override
                    public void selectPayType(PayModeVo payModeVo) {
                        PayParams payParams = new PayParams();
                        payParams.channelId = payModeVo.channelId;
                        payParams.orderId = payModeVo.orderId;
                        getViewModel(PayViewModel.class).getPayParams(payParams);
                    }

                    @Override
                    public void dismiss() {
                        getViewModel(PayViewModel.class).cancelPay();
                    }
                });
                paydialog.show();
            }
        });
        // Pay params arrive here. readyPay registers the result listener before startPay runs, so
        // success or failure is always turned into a PayResult on PayViewModel.
        getViewModel(PayViewModel.class).getPayChannelParams().observe(this, new Observer<PrePayBean>() {
            @Override
            public void onChanged(PrePayBean prePayBean) {
                PayService payService = (PayService) ARouter.getInstance().build(ARoutePath.pay.PayServiceImpl).navigation();
                payService.readyPay(requireActivity(), prePayBean.orderId, new PayService.PayResultListener() {
                    @Override
                    public void success(String msg) {
                        PayResult payResult = new PayResult(msg);
                        payResult.isSuccess = true;
                        getViewModel(PayViewModel.class).setPayResult(payResult);
                    }

                    @Override
                    public void fail(String msg) {
                        getViewModel(PayViewModel.class).setPayResult(new PayResult(msg));
                    }
                });
                payService.startPay(prePayBean);
            }
        });
        // Passes both view models to the base fragment.
        setBaseViewModel(getViewModel(PayViewModel.class));
        setBaseViewModel(getViewModel(UploadFileOCRViewModel.class));
    }

    /**
     * True while the error view is shown. It stops repeated errors from rebuilding the view, makes
     * a network reconnect trigger a reload, and is reset by onPageStarted.
     */
    private boolean isLoadErrorPage;

    /**
     * The error view is built once, on first use; its click reloads the page and restores the web
     * content. The shared parent is found through sr_web_refresh if it is attached, otherwise
     * through the error view. The parent is cast to FrameLayout, emptied, and given only the view
     * that matches the flag.
     */
    public void updateLoadError(boolean loadErrorPage) {
        isLoadErrorPage = loadErrorPage;
        //创建加载网络异常的页面
        if (loadErrorView == null) {
            loadErrorView = LoadErrorHelper.getLoadErrorView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //刷新页面
                    refreshPage();
                    updateLoadError(false);
                }
            });
        }
        if (loadErrorView == null) {
            LogUtilsLib.e(TAG, "loadErrorView is null");
            return;
        }
        // 添加过异常页面的  先获取已经添加过的view的父容器
        FrameLayout viewGroup;
        //从刷新布局获取父容器
        ViewParent parent = sr_web_refresh.getParent();
        if (parent != null) {
            viewGroup = (FrameLayout) parent;
        } else {
            //如果没有父容器 从异常页面获取父容器
            viewGroup = (FrameLayout) loadErrorView.getParent();
        }
        if (viewGroup != null) {
            //移除所有view
            viewGroup.removeAllViews();
            // 添加错误页面 或者 之前添加的刷新页面
            if (loadErrorPage) {
                //添加异常页面
                viewGroup.addView(loadErrorView);
            } else {
                viewGroup.addView(sr_web_refresh);
            }
        }
    }

    /**
     * Closes the host only when it is a WebViewActivity that is not already finishing; in other
     * hosts, nothing happens.
     */
    private void finish() {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof WebViewActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void initData() {
    }

    private boolean isLoadH5OnNewPage = false;

    /**
     * Example: a base agent "B" becomes "B--[{...}]--". putOpt skips null values, so for a foreign
     * host the "dlysut" key is left out entirely instead of being sent empty.
     */
    public void setUa(String url) {
        JSONObject ua = new JSONObject();
        try {
            // 用户ut, 只给app自己的域名
            ua.putOpt("dlysut", isAppHost(url) ? GlobalUser.INSTANCE.getLoginUt() : null);
            // 版本名
            ua.putOpt("appVersion", RunningEnv.APP_VERSION);
            // 是否是司机端  true：司机端；false：货主端
            ua.putOpt("isDriver", AppUtils.isDriver());
            // 包名
            ua.putOpt("appID", AppUtils.getPackageName());
            // 版本号
            ua.putOpt("appVersionCode", RunningEnv.APP_VERSION_Code);
            // 设备平台
            ua.putOpt("sysPlatform", "Android");
            //系统版本号
            ua.putOpt("sysVersion", RunningEnv.OS_VERSION);
            // 手机厂商
            ua.putOpt("brand", RunningEnv.BRAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always built from the stored base, so repeated calls replace the suffix instead of
        // growing it.
        webSettings.setUserAgentString(userAgentString + "--[" + ua.toString() + "]--");
        // This logs the base agent, not the new value.
        LogUtilsLib.i(TAG, "setUa: " + userAgentString);
    }

    /**
     * Whether the url is on the app's own hosts: the current environment's api or H5 host, the H5
     * base, or the host of the page the app itself opened here (loadUrl).
     */
    private boolean isAppHost(String url) {
        // Matches on the authority, which includes any port, so "host:8080" does not match "host".
        // A null or empty URL, or one without an authority, is never treated as an app host.
        String authority = TextUtils.isEmpty(url) ? null : Uri.parse(url).getAuthority();
        return authority != null && (authority.equalsIgnoreCase(EnvmentManger.INSTANCE.getCurrentHost())
                || authority.equalsIgnoreCase(EnvmentManger.INSTANCE.getCurrentH5Host())
                || authority.equalsIgnoreCase(Uri.parse(Constants.Library.H5_URL).getAuthority())
                || (!TextUtils.isEmpty(loadUrl) && authority.equalsIgnoreCase(Uri.parse(loadUrl).getAuthority())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebViewEvent event) {
    }

    /**
     * Decides for each navigation whether the web view loads it, and keeps the progress bar, error
     * view and urls list in step with page events.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtilsLib.e(TAG, "shouldOverrideUrlLoading:" + url);
            String lowUrl = url.toLowerCase();
            // This check is case-sensitive, unlike the others, which use lowUrl.
            if (url.startsWith("tel")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            } else if (lowUrl.startsWith("http")) {
                if (lowUrl.contains("dsysapproute")) {
                    String schemaurl = JumpUtils.dealSchemaKey(url);
                    if (!TextUtils.isEmpty(schemaurl)) {
                        lowUrl = schemaurl.toLowerCase();
                        if (lowUrl.startsWith(MappingPath.SCHEME)) {
                            JumpUtils.toActivity(url);
                            return true;
                        }
                    }
                }
                // Refreshing the user agent before the web view follows the link makes the token
                // depend on the destination host.
                setUa(url);
                return loadHtmlUrl(url, true);
            } else if (lowUrl.startsWith(MappingPath.SCHEME)) {
                JumpUtils.toActivity(url);
            }
            // Any other scheme, for example "mailto:", is blocked without loading.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            LogUtilsLib.i(TAG, "onPageStarted" + WebViewFragment.this.hashCode());
            isLoadErrorPage = false;
            setUa(s);
            super.onPageStarted(webView, s, bitmap);
            progress.setProgress(0);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            LogUtilsLib.i(TAG, "onPageFinished" + WebViewFragment.this.hashCode());
            sr_web_refresh.finishRefresh();
            progress.setVisibility(View.GONE);

            //添加url
            if (!urls.contains(s)) {
                urls.add(s);
            }
            isLoadingFinish = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtilsLib.e(TAG, "onReceivedError: getProgress:" + progress.getProgress() + " onReceivedErrorWebResourceRequest:" + request.getUrl() + "errorCode:" + error.getErrorCode() + " description：" + error.getDescription() + " WebResourceError：" + error);
            if (request.isForMainFrame() && !isLoadErrorPage && progress.getProgress() < 12) {
                updateLoadError(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtilsLib.e(TAG, "onReceivedError: getProgress2:" + progress.getProgress() + " onReceivedErrorerrorCode:" + errorCode + " description：" + description + " failingUrl:" + failingUrl);
            if (!isLoadErrorPage && progress.getProgress() < 12) {
                updateLoadError(true);
            }
        }
    }

    /**
     * 刷新页面
     */
    public void refreshPage() {
        setUa(getUrl());
        loadUrl(getUrl(), false);

        if (isLoadErrorPage) {
            updateLoadError(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mIsRefresh) {
            mIsRefresh = false;
            refreshPage();
        }
        setUa(getUrl());
    }

    private LoadListener loadListener;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * loadFinish gets each received title, and the previous title after a back step; finish is
     * called when back cannot be handled inside the web view.
     */
    public interface LoadListener {
        void loadFinish(String title);

        void finish();
    }

    public boolean isLoadingFinish = false;

    /**
     * Goes to a new WebActivity only when the call comes from link interception and
     * isLoadH5OnNewPage is set; otherwise loads in place.
     */
    private void loadUrl(String url, boolean isFromOverrideUrlLoading) {
        if (isFromOverrideUrlLoading && isLoadH5OnNewPage) {
            JumpUtils.toWebActivity(getActivity(), url);
        } else {
            LogUtilsLib.i(TAG, "load_url:" + url);
            getVBinding().webview.loadUrl(url);
        }
    }

    public PayDialog paydialog;


    private boolean isRedirectURL = false;

    @Override
    public LibFragmentWebviewBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return LibFragmentWebviewBinding.inflate(inflater, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE) {
            Uri result = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                result = intent.getData();
            }
            if (result != null) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(new Uri[]{result});
                }
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
            }
            uploadMessage = null;
        }
    }

    /**
     * Switches between landscape and portrait depending on the current configuration's
     * orientation.
     */
    private void fullScreen() {
        try {
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                LogUtilsLib.i("ToVmp", "横屏");
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                LogUtilsLib.i("ToVmp", "竖屏");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            try {
                LogUtilsLib.i(TAG, "onShowCustomView");
                if (getVBinding().webview.getUrl() == null) {
                    fullScreen();
                }
                getVBinding().webview.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            try {
                LogUtilsLib.i(TAG, "onHideCustomView");
                if (getVBinding().webview.getUrl() == null) {
                    fullScreen();
                }
                getVBinding().webview.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // (如果访问的页面中有Javascriptial 定位的)这里需要设置 Geolocation enable
            // 就是以下这行代码决定了是否允许 当前app所加载的页面使用/访问 地理定位功能: 只允许app自己的域名
            // super would allow and keep every origin, so it is not called
            callback.invoke(origin, isAppHost(origin), false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                uploadMessage = filePathCallback;
                chooseFile(fileChooserParams);
            } else {
                uploadMessage = filePathCallback;
                // The callback is stored before the permission request so the result can still
                // reach it after the user answers the prompt.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (result) {
                            chooseFile(fileChooserParams);
                        } else {
                            try {
                                PhoneUtils.gotoPermissionSetting();
                                // 确保下次继续上传
                                if (uploadMessage != null) {
                                    uploadMessage.onReceiveValue(null);
                                    uploadMessage = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            ToastLibUtils.show(message);
            return super.onJsAlert(webView, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtilsLib.i(TAG, consoleMessage.messageLevel() + "*****" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleHistory.add(title);
            if (loadListener != null) {
                loadListener.loadFinish(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtilsLib.i(TAG, "onProgressChanged" + WebViewFragment.this.hashCode() + ",   newProgress:" + newProgress);
            progress.setProgress(newProgress);
        }

        /**
         * 页面请求打开新窗口时 提供一个新的 X5WebView 承载
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            try {
                LogUtilsLib.i(TAG, "onCreateWindow");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    X5WebView newWebView = new X5WebView(activity);
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    return true;
                }
                return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
            } catch (Exception e) {
                e.printStackTrace();
                return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
            }
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (paydialog != null) {
                paydialog.dismiss();
            }
            LogUtilsLib.d(TAG, "webViewStatus:onDestroyView");
            if (getVBinding().webview.javaToH5Api != null) {
                getVBinding().webview.javaToH5Api.destroy();
            }
            getVBinding().webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            getVBinding().webview.clearHistory();

            ViewParent parent = getVBinding().webview.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(getVBinding().webview);
            }

            getVBinding().webview.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void chooseFile(WebChromeClient.FileChooserParams fileChooserParams) {
        Intent intent = fileChooserParams.createIntent();
        try {
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                //以下为对参数accept的判断，可根据自己需求处理
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
            }
            startActivityForResult(intent, REQUEST_SELECT_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

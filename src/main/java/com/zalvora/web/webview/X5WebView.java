/*
 * Configures a Tencent X5 WebView for script-driven pages and links it to native code. The bridge
 * object is created and registered only in setActivityWebViewFragment, so that must run before a
 * page uses the bridge. onActivityResult is forwarded to the bridge once it exists. execJs2Obj
 * sends answers back by building a call expression and evaluating it on the main thread.
 * onScrollChanged turns scrolling into top and end notifications.
 */
package com.zalvora.web.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.zalvora.base.viewmodel.BaseFragment;
import com.zalvora.event.JsEventMessage;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view (Tencent X5). Pages reach native code through window.JavaToH5Api.postMessage
 * and get their answers through execJs2Obj.
 */
public class X5WebView extends WebView {
    /** Name of the JS bridge object on the page's window. */
    public static final String JS_BRIDGE_NAME = "JavaToH5Api";
    /**
     * This stays null until setActivityWebViewFragment runs.
     */
    public JavaToH5Api javaToH5Api;
    private OnScrollChangeListenerWebView onScrollChangeListener;
    /**
     * This handler lets execJs2Obj be called from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // window.open reaches WebChromeClient.onCreateWindow
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /** Binds the JS bridge to the screen that hosts this view. */
    public void setActivityWebViewFragment(FragmentActivity activity, BaseFragment fragment) {
        // Each call creates a fresh bridge bound to the given activity and fragment and registers
        // it under JS_BRIDGE_NAME.
        javaToH5Api = new JavaToH5Api(hashCode());
        javaToH5Api.setWebView(this, activity, fragment);
        addJavascriptInterface(javaToH5Api, JS_BRIDGE_NAME);
    }

    /** Calls the page's function message.callback with message.params (JSON), on the UI thread. */
    public void execJs2Obj(final JsEventMessage message) {
        if (message == null || TextUtils.isEmpty(message.callback)) {
            return;
        }
        // params is inserted raw, so it must already be valid script such as a JSON literal.
        // Callback "cb" with params {"a":1} runs cb({"a":1}), and null params give cb(null).
        final String js = message.callback + "(" + message.params + ")";
        // The script is always posted, even from the main thread, so it runs after the current
        // message finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null callback discards the script's return value.
                evaluateJavascript(js, null);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives before the bridge exists is dropped.
        if (javaToH5Api != null) {
            javaToH5Api.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListenerWebView listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) {
            return;
        }
        onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        // Top is checked before end, so a page that fits without scrolling reports only onPageTop.
        if (getWebScrollY() == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else if (getContentHeight() * getScale() <= getHeight() + getWebScrollY() + 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListenerWebView {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }
}

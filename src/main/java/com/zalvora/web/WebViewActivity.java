/*
 * Shows a web page in a WebViewFragment beneath a custom title bar, reachable through the ARouter
 * path /lib/WebViewActivity. setFragment reads the URL, MSG_TITLE and IS_SHOW_TITLE extras, first
 * from initData and then from each onNewIntent, and swaps in a new fragment built for the URL.
 * Resume, pause, activity results and destroy are passed on to the fragment's X5WebView, while the
 * back icon and the system back key both go to the fragment's canBack. A callback name stored by
 * registerBackListener is sent back to the page with a JSON result whenever the activity restarts.
 */
package com.zalvora.web;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvora.R;
import com.zalvora.base.CommonVMActivity;
import com.zalvora.databinding.LibActivityWebviewBinding;
import com.zalvora.event.JsEventMessage;
import com.zalvora.utils.AndroidBug5497Workaround;
import com.zalvora.log.LogUtilsLib;
import com.zalvora.utils.StringUtils;
import com.zalvora.utils.UiUtils;
import com.zalvora.web.webview.X5WebView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/lib/WebViewActivity")
public  class WebViewActivity extends CommonVMActivity<LibActivityWebviewBinding> implements WebViewFragment.LoadListener, X5WebView.OnScrollChangeListenerWebView {
    public final String TAG = "WebViewActivity";
    private ImageView iv_webview_cancel,iv_webbview_more;
    private TextView tv_title;
    /**
     * Replaced by every setFragment call; the lifecycle and result methods dereference it inside
     * try blocks, so a null fragment there only prints a stack trace.
     */
    private WebViewFragment webViewFragment;
    private String webViewUrl;
    private int statusbarHeight;
    /**
     * Callback name kept by registerBackListener; nothing here clears it, so it fires on every
     * restart until it is replaced.
     */
    private String regislistener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        // Installs the insets listener once; it then runs each time the system dispatches window
        // insets.
        isNavigationBarExist(this);
    }

    public void isNavigationBarExist(final Activity activity) {
        if (activity == null) return;
        // Navigation bar height, read once and compared with the bottom inset on every dispatch.
        final int height = UiUtils.getNavigationBarHeight(activity) ;
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                boolean nav = false;
                int bottomPadding = 0;
                if (windowInsets != null) {
                    bottomPadding = windowInsets.getSystemWindowInsetBottom();
                    nav = bottomPadding == height;
                }
                // Only insets no larger than the bar are handled. For example, with height 126, a
                // bottom inset of 126 sets the content's bottom padding to 126, an inset of 0
                // resets it to 0, and an inset of 900 leaves the padding unchanged.
                if (bottomPadding <= height ) {
                    FrameLayout content = findViewById(android.R.id.content);
                    View mChildOfContent = content.getChildAt(0);
                    if (nav) {
                        mChildOfContent.setPadding(mChildOfContent.getPaddingLeft(),mChildOfContent.getPaddingTop(),mChildOfContent.getPaddingRight(), height);
                    } else {
                        mChildOfContent.setPadding(mChildOfContent.getPaddingLeft(),mChildOfContent.getPaddingTop(),mChildOfContent.getPaddingRight(), 0);
                    }
                }
                // Insets are returned unconsumed, so the decor view's children still receive them.
                return windowInsets;
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
       // Every new intent replaces the fragment in f_content with a new one for its URL.
       setFragment(intent);
    }


    public void registerBackListener(String regislistener) {
        this.regislistener = regislistener;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Runs the page callback only when a name was registered and the web view exists; any
            // exception, including one from a null fragment, is printed rather than thrown.
            if (!TextUtils.isEmpty(regislistener) && webViewFragment.getWebView() !=null) {
                if (!TextUtils.isEmpty(regislistener)) {
                    callBacklistener(regislistener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 回调到h5的监听
     * @parameter callbacklistener
     */
    private void callBacklistener(String callbacklistener) throws JSONException {
        JsEventMessage message = new JsEventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonData = new JSONObject();
            // Payload sent to the page has the form {"data":{},"code":"200","msg":...}, with code
            // as a string rather than a number.
            jsonObject.putOpt("data", jsonData);
            jsonObject.putOpt("code", "200");
            jsonObject.put("msg", "监听回调成功");
        } catch (Exception e) {
            e.printStackTrace();
            // If building the success payload fails, the same object is overwritten with code -1
            // and a failure message.
            jsonObject.putOpt("code", "-1");
            jsonObject.put("msg", "监听失败");
        } finally {
            // Runs in finally, so the page is notified on both success and failure: params carries
            // the JSON text and callback carries the registered name.
            message.params = jsonObject.toString();
            message.callback = callbacklistener;
            webViewFragment.getWebView().execJs2Obj(message);
        }
    }

    @Override
    public int getDelayTimeLoading() {
        return 0;
    }

    @Override
    public void initView(Activity activity) {
        // ---------------------------------- 修改沉浸式状态栏 -------------------------------------
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // ---------------------------------- 修改沉浸式状态栏 -------------------------------------
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        iv_webview_cancel = findViewById(R.id.iv_webview_cancel);
        iv_webbview_more = findViewById(R.id.iv_webbview_more);
        tv_title = findViewById(R.id.tv_title);
        //  强行加粗
        tv_title.getPaint().setFakeBoldText(true);
        // The back, cancel and more icons all route their clicks to onClick below.
        getVBinding().ivWebviewBack.setOnClickListener(this);
        iv_webview_cancel.setOnClickListener(this);
        iv_webbview_more.setOnClickListener(this);
        statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        // Top padding equal to the status bar height keeps the title bar's content below the
        // translucent status bar.
        getVBinding().rlTitle.setPadding(0,statusbarHeight,0,0);

        tv_title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (webViewFragment != null) {
                    webViewFragment.refreshEnable(true);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void initData(Context context) {
        // setFragment writes to tv_title, so it needs initView to have run first.
        setFragment(getIntent());
    }

    public  void setFragment(Intent intent) {
        // The title bar defaults to visible when IS_SHOW_TITLE is absent.
        boolean isShowTitle = intent.getBooleanExtra("IS_SHOW_TITLE", true);
        String title = intent.getStringExtra("MSG_TITLE");
        webViewUrl = intent.getStringExtra("URL");
        // An empty or missing MSG_TITLE keeps whatever title is already shown.
        if (!StringUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (isShowTitle) {
            getVBinding().rlTitle.setVisibility(View.VISIBLE);
        } else {
            getVBinding().rlTitle.setVisibility(View.GONE);
        }
        // A URL containing hideNavigationBar=1 hides the title bar even when IS_SHOW_TITLE is
        // true. On the UI thread, hideTitle's runnable runs at once, so it overrides the
        // visibility set just above.
        if (!TextUtils.isEmpty(webViewUrl)&&webViewUrl.contains("hideNavigationBar=1")) {
            hideTitle(true);
        }
        // A new fragment is built through ARouter, with the URL as its only argument.
        webViewFragment = (WebViewFragment) ARouter.getInstance().build("/lib/WebViewFragment").withString("URL", webViewUrl).navigation();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Allowing state loss lets this run after state is saved, for example from onNewIntent.
        // The replace may then be lost if the activity is recreated.
        fragmentManager.beginTransaction().replace(R.id.f_content, webViewFragment).commitAllowingStateLoss();
        // Runs the replace synchronously, so the fragment is attached before the listener is set and
        // before this method returns.
        fragmentManager.executePendingTransactions();
        // Registers this activity so loadFinish can write the page title into tv_title.
        webViewFragment.setLoadListener(this);
    }


    @Override
    public void netWorkChange(boolean connect) {
        super.netWorkChange(connect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Forwards every activity result to the web view; failures are printed, not thrown.
            X5WebView webView = webViewFragment.getWebView();
            webView.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideTitle(final boolean ishide) {
        // Posting through runOnUiThread lets callers on other threads change the title bar's
        // visibility.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getVBinding().rlTitle.setVisibility(ishide ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == getVBinding().ivWebviewBack) {
            // The toolbar back icon and the system back key share the fragment's canBack.
            webViewFragment.canBack();
        } else if (view == getVBinding().ivWebviewCancel) {
            // Cancel closes the activity at once, whatever the page history.
            finish();
        }
    }

    @Override
    public void loadFinish(final String titleMsg) {
        // The page title reported by the fragment replaces any MSG_TITLE text.
        tv_title.setText(titleMsg);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not finished here.
        webViewFragment.canBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resume and pause are mirrored onto the web view; a null fragment is caught and
            // printed.
            if (webViewFragment.getWebView() != null)
            {webViewFragment.getWebView().onResume();}
        } catch (Exception e) {
        e.printStackTrace();
    }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtilsLib.d(TAG,"webViewStatus:onPause");
        try {
            if (webViewFragment.getWebView() != null) {
                webViewFragment.getWebView().onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Teardown runs after super.onDestroy, in this order: stop loading, drop child views,
            // detach the client, resume timers, then destroy.
            X5WebView webView = webViewFragment.getWebView();
            if (webView != null) {
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.resumeTimers();
            webView.destroy();}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected LibActivityWebviewBinding getViewBinding() {
        return LibActivityWebviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {

    }
}

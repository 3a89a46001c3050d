/*
 * Detects the soft keyboard by watching the activity content view's height on every global layout
 * pass. The first non-zero height is kept as the original height. After that, each change is
 * compared with it: an equal height reports hidden, and a different one reports shown with a
 * height of original minus current. The constructor registers the listener, a KeyBoardListener
 * must be set for anything to be reported, and destroy removes the registration. Static helpers
 * hide or show the keyboard for a given view.
 */
package com.zalvora.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘监听的帮助类
 * 只需在构造函数中传进Activity类对象，并通过setKeyBoardListener设置mKeyBoardListen即可实现键盘弹出以及收回的监听
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "ListenerHandler";

    /** 布局发生变化前的高度 **/
    private int mPreHeight;

    /** 布局的原始高度 **/
    private int mOriginHeight;

    /** mContentView是activity中的content view **/
    private View mContentView;

    /** 键盘弹出、收回的监听者 **/
    private KeyBoardListener mKeyBoardListen;

    public KeyboardHelper(Activity contextObj) {
        // With a null activity nothing is registered, and destroy later does nothing because
        // mContentView stays null.
        if (contextObj == null) {
            Log.i(TAG, "contextObj is null");
            return;
        }
        mContentView = findContentView(contextObj);
        if (mContentView != null) {
            addContentTreeObserver();
        }
    }

    /**
     * 找到该activity的content view
     * @param contextObj a activity context
     * @return the content view
     */
    private View findContentView(Activity contextObj) {
      return   contextObj.findViewById(android.R.id.content);
    }

    private void addContentTreeObserver() {
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int currHeight = mContentView.getHeight();
        // Passes before the view is measured report 0 and are ignored, so 0 never becomes the
        // baseline.
        if (currHeight == 0) {
            return;
        }
        boolean hasChange = false;
        // mPreHeight is 0 only before the first measured pass, so mOriginHeight is fixed once for
        // the life of this helper.
        if (mPreHeight == 0) {
            mPreHeight = currHeight;
            mOriginHeight = currHeight;
        }else {
            if (mPreHeight != currHeight) {
                hasChange = true;
                mPreHeight = currHeight;
            }else {
                hasChange = false;
            }
        }

        if (hasChange) {
            int keyboardHeight = 0;
            boolean isShow;
            // Example: original 1800, current 1000 gives isShow true with height 800. A return to
            // 1800 then gives false with height 0.
            if (mOriginHeight == currHeight) {
                isShow = false;
            }else {
                keyboardHeight = mOriginHeight - currHeight;
                isShow = true;
            }
            // Changes that happen before a listener is set are dropped and not replayed.
            if (mKeyBoardListen != null) {
                mKeyBoardListen.onKeyboardChange(isShow, keyboardHeight);
            }
        }
    }

    /**
     * 添加监软键盘是否显示事件
     */
    public void setKeyBoardListener(KeyBoardListener keyBoardListen) {
        mKeyBoardListen = keyBoardListen;
    }

    /**
     * 释放键盘弹出收回监听器
     */
    public void destroy() {
        if (mContentView != null) {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public interface KeyBoardListener {
        /**
         * 键盘的显示或隐藏
         * @param isShow true表示显示，false表示键盘隐藏了
         * @param keyboardHeight 键盘的高度
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    /**
     * 收起虚拟键盘
     *
     * @param activity
     * @param v
     */
    public static void hideSoftKeyboard(Context activity, View v) {
        // A null view is ignored; the view's window token picks the window whose keyboard is
        // hidden.
        if (v == null) return;
        InputMethodManager imeManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showWindow(final Context context, final View et_keyword) {
        try {
            et_keyword.requestFocus();
            // Focus is requested at once, but the keyboard is asked for 400 ms later. Any
            // exception thrown while scheduling is swallowed.
            et_keyword.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(et_keyword, 0);
                    }
                }
            }, 400);
        } catch (Exception e) {

        }
    }
}

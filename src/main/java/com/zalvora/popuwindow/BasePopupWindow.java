/*
 * PopupWindow whose init method applies the bottom-sheet settings: full width, height fitted to
 * the content, focusable, dismissed by a touch outside, and the AnimBottom animation.
 */
package com.zalvora.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvora.R;

/**
 * 底部弹出的 PopupWindow 基类，子类用 init(View) 设置内容后调用 showAtLocation 显示
 *
 * @param <T> 弹窗选择结果的类型
 */
public class BasePopupWindow<T> extends PopupWindow {
    protected final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void init(View contentView) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Older platform versions dismiss on an outside touch only when a background drawable is
        // set, and a transparent one leaves the content's look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.AnimBottom);
    }
}

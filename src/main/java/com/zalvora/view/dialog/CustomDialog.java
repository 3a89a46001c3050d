package com.zalvora.view.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.LayoutRes;

import com.zalvora.R;

/**
 * No-title dialog on a clear window whose content is set in the constructor, so subclasses can
 * find their views right after super.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, @LayoutRes int layout) {
        super(context, R.style.dialog_no_sullscreen_no_title);
        setContentView(layout);
    }
}

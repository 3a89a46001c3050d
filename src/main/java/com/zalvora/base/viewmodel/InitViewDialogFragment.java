package com.zalvora.base.viewmodel;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Declares initView in Java, so that Kotlin dialogs may override it with View or View?.
 */
public abstract class InitViewDialogFragment extends DialogFragment {
    /**
     * 初始化View
     * @param view    view
     */
    public abstract void initView(View view);
}

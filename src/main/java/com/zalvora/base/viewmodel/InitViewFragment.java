package com.zalvora.base.viewmodel;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Declares initView in Java, so that Kotlin fragments may override it with View or View?.
 */
public abstract class InitViewFragment extends Fragment {
    /**
     * 初始化View
     * @param view    view
     */
    public abstract void initView(View view);
}

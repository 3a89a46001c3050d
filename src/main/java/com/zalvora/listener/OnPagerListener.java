package com.zalvora.listener;

import android.view.View;

/**
 * Paging callbacks; the page callbacks pass the item position and its view.
 */
public interface OnPagerListener {
    /**
     * 初始化完成时回调
     */
     void onInitComplete();
    /**
     * 释放时回调
     * @param position 释放后停留在Item的位置
     */
     void onPageRelease(int position,View view);

    /**
     * 选中时回调
     * @param position 选中Item的位置
     */
     void onPageSelected(int position,View view);
    void onPageDrag(int position,View view);
}

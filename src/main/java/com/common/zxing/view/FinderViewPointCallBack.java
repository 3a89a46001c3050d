package com.common.zxing.view;

import com.google.zxing.ResultPoint;

/**
 * 管理一些控制 扫码布局 的一些方法
 */
public interface FinderViewPointCallBack {

    /**
     * 是否绘制扫码区域
     */
    void drawViewfinder();

    /**
     * 添加可能的Result点
     *
     * @param point
     */
    void addPossibleResultPoint(ResultPoint point);
}

/*
 * Receives a raw decode result along with a bitmap and a scale factor.
 */
package com.common.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * 返回扫码结果
 */
public interface OnCaptureListener {
    void onHandleDecode(Result rawResult, Bitmap barcode,float scaleFactor );
}

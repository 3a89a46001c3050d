/*
 * Mutable holder that pairs a bitmap with an array of ZXing decode results. Both fields stay null
 * until their setters run, and the getters return the stored references.
 */
package com.common.zxing.config;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public class MultipleCodeResult {
    private Bitmap bitmap;
    private Result[] pointResult;


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Result[] getPointResult() {
        return pointResult;
    }

    public void setPointResult(Result[] pointResult) {
        this.pointResult = pointResult;
    }
}

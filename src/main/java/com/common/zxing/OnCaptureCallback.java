/*
 * Callback that receives a decoded scan result as text and returns a boolean.
 */
package com.common.zxing;

public interface OnCaptureCallback {
    /**
     * 结果回调
     */
    boolean onResultCallback(String result);
}

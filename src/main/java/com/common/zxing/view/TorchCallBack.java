package com.common.zxing.view;

/**
 * Flashlight callbacks; isOpenLight tells whether the light is currently on.
 */
public interface TorchCallBack {

    void isOpenLight(boolean isOpen);

    void torchListener(boolean isNotEmpty, boolean isOpenLight);
}

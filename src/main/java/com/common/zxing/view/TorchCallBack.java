package com.common.zxing.view;

/**
 * Flashlight callbacks; onTorchChanged tells whether the light is currently on.
 */
public interface TorchCallBack {

    void onTorchChanged(boolean torchOn);

    void torchListener(boolean tooDark, boolean torchOn);
}

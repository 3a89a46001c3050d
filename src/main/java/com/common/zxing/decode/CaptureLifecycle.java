/*
 * Declares four no-argument lifecycle callbacks, from onCreate to onDestroy, for an implementer to
 * receive.
 */
package com.common.zxing.decode;

public interface CaptureLifecycle {

    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();

}

/*
 * Gives one access point to the camera manager, inactivity timer, ambient-light manager and beep
 * manager that capture code works with.
 */
package com.common.zxing.decode;

import com.common.zxing.AmbientLightManager;
import com.common.zxing.InactivityTimer;
import com.common.zxing.camera.CameraManager;

public interface CaptureManager {

    CameraManager getCameraManager();
    InactivityTimer getInactivityTimer();
    AmbientLightManager getAmbientLightManager();
    BeepManager getBeepManager();

}

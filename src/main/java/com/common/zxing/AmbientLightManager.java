/*
 * Listens to the default light sensor between start and stop, and tells the TorchCallBack whether
 * the camera's torch is lit, but only when the light crosses from one side of a dead band to the
 * other. The remembered state is cleared on stop, so the first clear reading after each start is
 * always reported.
 */
package com.common.zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.common.zxing.camera.CameraManager;
import com.common.zxing.view.TorchCallBack;

/**
 * Reads the light sensor and tells the TorchCallBack when it turns too dark or bright enough again:
 * torchListener(tooDark, torchOn).
 */
public final class AmbientLightManager implements SensorEventListener {
    /**
     * Readings above 45 and below 100 lux are ignored, so light hovering near one threshold cannot
     * make the report flip back and forth: 30 lux reports dark, 70 is ignored, 120 reports bright,
     * and 150 reports nothing new.
     */
    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 100.0f;

    private final Context context;
    private final TorchCallBack torchCallBack;
    private CameraManager cameraManager;
    private Sensor lightSensor;
    /**
     * Null means nothing has been reported since start; otherwise it holds the last state sent.
     */
    private Boolean tooDark;

    public AmbientLightManager(Context context, TorchCallBack torchCallBack) {
        this.context = context;
        this.torchCallBack = torchCallBack;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Without a light sensor nothing is registered, so no report ever comes and stop does
        // nothing.
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            lightSensor = null;
            tooDark = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float lux = sensorEvent.values[0];
        boolean dark;
        if (lux <= TOO_DARK_LUX) {
            dark = true;
        } else if (lux >= BRIGHT_ENOUGH_LUX) {
            dark = false;
        } else {
            return;
        }
        if (torchCallBack != null && !Boolean.valueOf(dark).equals(tooDark)) {
            tooDark = dark;
            torchCallBack.torchListener(dark, cameraManager.isTorchOn());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Holds at most one android.hardware.Camera: openDriver picks the first back-facing camera, binds
 * it to the surface, sets its orientation for the current display rotation, and picks preview size
 * and focus mode; closeDriver stops the preview and releases it. All methods but the constructor
 * are synchronized on the instance. Those called after opening do nothing, or return null or
 * false, while the camera is closed. Frames are not streamed: each requestPreviewFrame yields at
 * most one frame, and the caller asks again for the next.
 */
package com.common.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.common.zxing.camera.open.CameraFacing;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera on the preview surface and controls preview, one-shot preview frames,
 * torch and zoom. Frames come as NV21 in the camera's (landscape) orientation.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Opening twice does nothing, so a camera that is already open keeps its settings.
        if (camera != null) {
            return;
        }
        // CameraFacing's ordinal equals Camera.CameraInfo.facing; without camera info the default camera opens.
        int index = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The index < 0 condition ends the scan at the first back camera, so the lowest-numbered
        // one is used.
        for (int i = 0; i < Camera.getNumberOfCameras() && index < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == CameraFacing.BACK.ordinal()) {
                index = i;
            }
        }
        Camera theCamera = index >= 0 ? Camera.open(index) : Camera.open();
        if (theCamera == null) {
            throw new IOException("Camera.open() failed");
        }
        try {
            theCamera.setPreviewDisplay(holder);
            // getRotation returns a count of quarter turns, so multiplying by 90 gives degrees;
            // with the sensor at 90, ROTATION_0 gives 90 and ROTATION_90 gives (90 - 90 + 360) %
            // 360 = 0.
            int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRotation() * 90;
            // Adding 360 before the modulo keeps the angle non-negative, e.g. 0 - 270 becomes 90
            // rather than -270.
            theCamera.setDisplayOrientation(((index >= 0 ? info.orientation : 90) - rotation + 360) % 360);
            Camera.Parameters parameters = theCamera.getParameters();
            Camera.Size best = null;
            // Takes the largest supported size whose area is at most 1920 x 1080 = 2,073,600
            // pixels: 1920x1080 beats 1280x720, 2560x1440 is skipped, and if no size fits, the
            // camera's default stays.
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (size.width * size.height <= 1920 * 1080
                        && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            theCamera.setParameters(parameters);
        } catch (IOException | RuntimeException e) {
            // On any setup failure the camera is released before rethrowing, and the field below
            // is never set, so isOpen stays false and a later openDriver can try again.
            theCamera.release();
            throw e;
        }
        camera = theCamera;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Preview is stopped first so the previewing flag is reset before the next open.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        // The previewing flag makes repeated calls harmless.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the callback (once).
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        // While preview is stopped the request is dropped, so the caller gets no frame until
        // preview restarts and it asks again.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * Preview frame size as {width, height}, or null while the camera is closed.
     */
    public synchronized int[] getPreviewSize() {
        if (camera == null) {
            return null;
        }
        // Read from the live parameters on each call, so it reflects the size chosen in
        // openDriver.
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new int[]{size.width, size.height};
    }

    public synchronized boolean isTorchOn() {
        // Derived from the current flash mode rather than a stored flag, so it follows every
        // setTorch.
        return camera != null
                && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    /**
     * Returns false when the camera is closed or has no torch mode.
     */
    public synchronized boolean setTorch(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // A camera with no flash modes, or without a torch mode, keeps its parameters untouched.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return false;
        }
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return true;
    }

    /**
     * One zoom step in or out, within the camera's range.
     */
    public synchronized void zoom(boolean in) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            // Moves one zoom index; a step below 0 or past getMaxZoom is dropped, e.g. zooming out
            // at 0 would give -1 and changes nothing.
            int zoom = parameters.getZoom() + (in ? 1 : -1);
            if (zoom >= 0 && zoom <= parameters.getMaxZoom()) {
                parameters.setZoom(zoom);
                camera.setParameters(parameters);
            }
        }
    }
}

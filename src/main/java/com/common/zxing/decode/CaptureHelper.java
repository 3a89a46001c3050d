package com.common.zxing.decode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.Fragment;

import com.common.zxing.AmbientLightManager;
import com.common.zxing.InactivityTimer;
import com.common.zxing.OnCaptureCallback;
import com.common.zxing.OnCaptureListener;
import com.common.zxing.camera.CameraManager;
import com.common.zxing.config.CodeUtils;
import com.common.zxing.view.TorchCallBack;
import com.common.zxing.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Runs a camera scan inside a fragment: opens the camera on the SurfaceView once its surface
 * exists, asks for one preview frame at a time, decodes it on a decode thread and hands a result to
 * the OnCaptureCallback on the main thread, after a beep (and vibration when enabled).
 * The host forwards its lifecycle (onCreate/onResume/onPause/onDestroy) and touches (pinch zoom).
 */
public class CaptureHelper implements CaptureLifecycle, CaptureTouchEvent, CaptureManager,
        OnCaptureListener, SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureHelper";

    private final Fragment fragment;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final TorchCallBack torchCallBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    private Activity activity;
    private SurfaceHolder surfaceHolder;
    private CameraManager cameraManager;
    private InactivityTimer inactivityTimer;
    private AmbientLightManager ambientLightManager;
    private BeepManager beepManager;
    private OnCaptureCallback onCaptureCallback;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean hasSurface;
    private boolean fullScreenScan;
    private boolean supportVerticalCode;
    private boolean supportLuminanceInvert;
    private boolean continuousScan;
    private float oldDistance;

    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView,
                         TorchCallBack torchCallBack) {
        this.fragment = fragment;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.torchCallBack = torchCallBack;
        reader.setHints(CodeUtils.hints(false));
    }

    @Override
    public void onCreate() {
        activity = fragment.requireActivity();
        surfaceHolder = surfaceView.getHolder();
        cameraManager = new CameraManager(activity);
        inactivityTimer = new InactivityTimer(activity);
        ambientLightManager = new AmbientLightManager(activity, torchCallBack);
        beepManager = new BeepManager(activity);
    }

    @Override
    public void onResume() {
        inactivityTimer.onResume();
        ambientLightManager.start(cameraManager);
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        stopDecoding();
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        boolean torchWasOn = cameraManager.isTorchOn();
        cameraManager.closeDriver();
        if (torchWasOn && torchCallBack != null) {
            torchCallBack.onTorchChanged(false);
        }
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder holder) {
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
            restartPreviewAndDecode();
        } catch (Exception e) {
            // No camera, or it is in use: the screen stays without preview.
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
    }

    private void restartPreviewAndDecode() {
        cameraManager.requestPreviewFrame(this);
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }

    /**
     * The camera's one-shot preview callback: the frame goes to {@link #decodeFrame}.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int[] size = cameraManager.getPreviewSize();
        if (data != null && size != null) {
            decodeFrame(data, size[0], size[1]);
        }
    }

    /**
     * Decodes one NV21 preview frame of the given size on the decode thread. A code found goes to
     * {@link #onHandleDecode} on the main thread; otherwise the camera is asked for the next frame.
     * The camera's preview callback lands here; a test can feed a frame the same way.
     */
    public void decodeFrame(final byte[] data, final int width, final int height) {
        if (decodeHandler == null) {
            decodeThread = new HandlerThread("decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        final Handler handler = decodeHandler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != decodeHandler) {
                            return; // paused meanwhile
                        }
                        if (result != null) {
                            onHandleDecode(result, null, 1f);
                        } else {
                            restartPreviewAndDecode();
                        }
                    }
                });
            }
        });
    }

    private void stopDecoding() {
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the decode thread. Frames come in the camera's landscape orientation: without
     * fullScreenScan only the centre square is read; a miss is retried inverted (light code on dark)
     * and turned by 90 degrees (a 1D code held upright in the portrait screen).
     */
    private Result decode(byte[] data, int width, int height) {
        Result result = decode(source(data, width, height));
        if (result == null && supportLuminanceInvert) {
            result = decode(source(data, width, height).invert());
        }
        if (result == null && supportVerticalCode) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            result = decode(source(rotated, height, width));
        }
        return result;
    }

    private PlanarYUVLuminanceSource source(byte[] data, int width, int height) {
        if (fullScreenScan) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int side = Math.min(width, height) * 3 / 4;
        return new PlanarYUVLuminanceSource(data, width, height, (width - side) / 2,
                (height - side) / 2, side, side, false);
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * A code was read: beep/vibrate, then the callback. When it returns true it has dealt with the
     * code (a continuous scan then goes on); otherwise the text goes back to the calling screen as
     * "SCAN_RESULT" with RESULT_OK and the screen closes.
     */
    @Override
    public void onHandleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String text = rawResult.getText();
        if (onCaptureCallback != null && onCaptureCallback.onResultCallback(text)) {
            if (continuousScan) {
                restartPreviewAndDecode();
            }
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            activity.finish();
        }
    }

    /**
     * Pinch with two fingers zooms the camera in or out.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2 || cameraManager == null) {
            return false;
        }
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(distance - oldDistance) > 6) {
                    cameraManager.zoom(distance > oldDistance);
                    oldDistance = distance;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Switches the torch and tells the TorchCallBack the new state.
     */
    public void changeTorch() {
        boolean open = !cameraManager.isTorchOn();
        if (cameraManager.setTorch(open) && torchCallBack != null) {
            torchCallBack.onTorchChanged(open);
        }
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        beepManager.setVibrate(vibrate);
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public InactivityTimer getInactivityTimer() {
        return inactivityTimer;
    }

    @Override
    public AmbientLightManager getAmbientLightManager() {
        return ambientLightManager;
    }

    @Override
    public BeepManager getBeepManager() {
        return beepManager;
    }
}

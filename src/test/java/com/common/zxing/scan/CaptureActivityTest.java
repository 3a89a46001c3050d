/*
 * Drives the QR scanning screen under Robolectric in two ways and checks that a decoded code is
 * handed back to the caller. openTheScanner grants camera and storage permissions and builds
 * CaptureActivity before each test. The camera test fires the preview surface callbacks so the
 * camera starts previewing, then toggles the torch button and feeds NV21 preview frames through
 * the shadow camera. The picture test taps the gallery button and calls the picker's result
 * listener with PNG files that the test generates. frame and picture draw both kinds of input from
 * a ZXing QR matrix, and field reads private members by reflection so the test can reach the
 * helper and the camera.
 */
package com.common.zxing.scan;

import static com.talvalix.testsupport.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.common.zxing.R;
import com.common.zxing.camera.CameraManager;
import com.common.zxing.decode.CaptureHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Each test starts from openTheScanner, which sets activity and fragment before the test body
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private CaptureActivity activity;
    /**
     * The scanning fragment held in R.id.fr_view, looked up after the main looper has run so it is
     * attached.
     */
    private ScanQRCodeFragment fragment;

    /**
     * Encodes the text as a side by side QR matrix; the UTF-8 character-set hint is what lets
     * Chinese text such as "运单 123" come back unchanged.
     */
    private static BitMatrix code(String text, int side) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    /** An NV21 camera frame (landscape, as the camera gives it) showing a QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // Leaves a 20 px margin on each side of the shorter edge; for a 640×480 frame the code is
        // 440 px square, offset by (100, 20) so it sits in the centre.
        int side = Math.min(width, height) - 40;
        BitMatrix code = code(text, side);
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes,
        // hence 3/2: 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame is grey-scale; the loop below then overwrites only
        // the luma plane.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // cx and cy are the pixel's position relative to the centred code's top-left
                // corner; negative or too large values lie outside the code.
                int cx = x - (width - side) / 2, cy = y - (height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                // 16 and 235 are video-range black and white luma, and pixels outside the code
                // stay white, so the code has a light border to be found against.
                nv21[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return nv21;
    }

    /** A picture file showing a QR code of the text, or a white picture when text is null. */
    private static String picture(String text) throws Exception {
        int side = 400;
        // A new BitMatrix has every bit clear, so a null text gives an all-white image with
        // nothing to decode.
        BitMatrix code = text == null ? new BitMatrix(side) : code(text, side);
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Set bits become black (0) and clear bits white (0xFFFFFF), one pixel per matrix
                // cell.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The file is removed when the JVM exits; the returned path is what pick puts into
        // LocalMedia.
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /**
     * getDeclaredField sees only the fields declared on type itself, so callers pass the declaring
     * class (ScanQRCodeFragment, CameraManager) rather than a subclass.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Before
    public void openTheScanner() {
        // Permissions are granted before the activity is built, so its permission checks pass as
        // soon as it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start, resume and makes the activity visible.
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (ScanQRCodeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fr_view);
    }

    @Test
    public void aCameraFrameOfACodeIsHandledAndGoesBackToTheCallerAndTheTorchToggles() throws Exception {
        SurfaceView preview = activity.findViewById(R.id.capture_preview_view);
        // Calling surfaceCreated by hand is what makes the scanner open the camera; the loop runs
        // over a copy of the callback list so a callback that changes the list cannot disturb it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        CaptureHelper helper = (CaptureHelper) field(fragment, ScanQRCodeFragment.class, "mCaptureHelper");
        Camera camera = (Camera) field(helper.getCameraManager(), CameraManager.class, "camera");
        // Reached through the private mCaptureHelper and CameraManager.camera fields, the camera
        // must already be previewing before any frame is fed.
        assertTrue(shadowOf(camera).isPreviewing());

        Camera.Parameters parameters = camera.getParameters();
        // Declares off and torch as supported flash modes so the torch button has a mode to switch
        // to.
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        camera.setParameters(parameters);
        ImageView night = activity.findViewById(R.id.iv_night);
        // The first click turns the torch on and switches the icon to the close-light drawable;
        // the second click below reverses both.
        night.performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.zxing_close_light, shadowOf(night.getDrawable()).getCreatedFromResId());
        night.performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.zxing_open_light, shadowOf(night.getDrawable()).getCreatedFromResId());

        // size[0] is the preview width and size[1] the height, in the order frame expects them.
        int[] size = helper.getCameraManager().getPreviewSize();
        // A blank frame with no code comes first; the scanner has to keep previewing and still
        // decode the frame after it.
        shadowOf(camera).invokePreviewCallback(new byte[size[0] * size[1] * 3 / 2]);
        shadowOf(camera).invokePreviewCallback(frame("运单 123", size[0], size[1]));
        // Finishing is asynchronous, so waitUntil polls until the decoded result has been set.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("运单 123", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
        // The code is also handled by the app: plain text opens the result screen.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowResultActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("运单 123", shown.getStringExtra("URL"));
    }

    /** Taps the gallery button and picks the picture in the picker. */
    private void pick(String path) {
        // The picker ignores a tap within 600 ms of the last one, as a user's taps are apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_photo).performClick();
        LocalMedia media = LocalMedia.create();
        media.setPath(path);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void aPictureWithoutACodeGivesTheToastAndOneWithACodeGoesBack() throws Exception {
        // A white picture yields the "未扫描到二维码" toast and the activity stays open, so the second
        // pick can still be handled.
        pick(picture(null));
        waitUntil(() -> "未扫描到二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());

        // The URL contains Chinese text and a query, and it must come back as SCAN_RESULT exactly
        // as it was encoded.
        pick(picture("https://example.com/运单?id=7"));
        waitUntil(activity::isFinishing);
        assertEquals("https://example.com/运单?id=7", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}

/*
 * Runs the picture flow end to end, using a ChangeEvnActivity only as a host. PicutreSelectHelper
 * registers on it, its dialog's file option launches a multi-select ACTION_GET_CONTENT, and a
 * faked result with two PNGs flows back into the callback. The callback passes the filtered list
 * to UploadFileOCRViewModel. The test then fetches each returned URL and compares its bytes with
 * the compressed file of the same index, showing that order and content both survive compression
 * and upload.
 */
package com.zalvora.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvalix.R;
import com.talvalix.testsupport.AppTest;
import com.zalvora.comm.vm.UploadFileOCRViewModel;
import com.zalvora.evn.ChangeEvnActivity;
import com.zalvora.preview.PreviewImageActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PicutreSelectHelperTest extends AppTest {

    @Test
    public void twoFilesFromTheFilePickerAreCompressedAndUploadedInTheirOrder() throws Exception {
        login(DRIVER);
        // Granted up front so that reading the picked files does not stop at a runtime permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ChangeEvnActivity> controller = Robolectric.buildActivity(ChangeEvnActivity.class).create();
        ChangeEvnActivity host = controller.get();
        PicutreSelectHelper helper = new PicutreSelectHelper();
        // Called after create() and before start(); the controller is advanced only once the
        // helper is registered.
        helper.initRegister(host);
        controller.start().resume().visible();
        UploadFileOCRViewModel upload = new UploadFileOCRViewModel();
        // A one-element array lets the lambda hand the picked list back to the test body.
        @SuppressWarnings("unchecked") List<LocalMedia>[] picked = new List[1];
        // as the fulfil screen asks for pictures
        helper.showMedia(host, 9, false, true, true, (type, result, list) -> {
            // Only type 1 results are recorded and uploaded; any other type leaves picked[0] null,
            // and the later size check then fails.
            if (type == 1) {
                picked[0] = list;
                upload.uploadAndOCR(helper.filterArrayList(list), false, "");
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_file).performClick();
        // Idling the main looper runs the click's posted work, so the picker intent is actually
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Sizes 16 and 8 give two different files, so a swap in order would fail the byte
        // comparison below.
        File big = PreviewImageActivityTest.png(host.getCacheDir(), "big.png", 16);
        File small = PreviewImageActivityTest.png(host.getCacheDir(), "small.png", 8);
        // The first URI creates the ClipData and the second is added as another item, which is how
        // a multi-select result arrives.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(big));
        clip.addItem(new ClipData.Item(Uri.fromFile(small)));
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, answer);
        waitUntil(() -> upload.getUploadFileAndOCRResult().getValue() != null);

        assertEquals(2, picked[0].size());
        assertEquals(2, upload.getUploadFileAndOCRResult().getValue().urlList.size());
        for (int i = 0; i < 2; i++) {
            assertTrue(picked[0].get(i).isCompressed());
            byte[] sent = Files.readAllBytes(new File(picked[0].get(i).getCompressPath()).toPath());
            String url = upload.getUploadFileAndOCRResult().getValue().urlList.get(i).url;
            // Index i ties picked item i to URL i; the bytes compressed locally must equal what
            // the server returns for that URL.
            assertArrayEquals(sent, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        }
    }
}

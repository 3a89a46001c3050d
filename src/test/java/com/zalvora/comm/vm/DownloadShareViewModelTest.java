/*
 * Runs upload and then download-and-share end to end against the server started by AppTest. Two
 * cache files go through UploadFileOCRViewModel to get their server URLs. A share target package
 * is registered for ACTION_SEND of any type. DownloadShareViewModel then downloads both URLs,
 * packs them into one zip with the given name and starts a chooser. The test checks that the
 * chooser's inner intent targets that package and streams the zip through the app's FileProvider
 * authority. It also checks that the zip in the DL folder under external downloads holds both
 * files with their bytes unchanged.
 */
package com.zalvora.comm.vm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.talvalix.testsupport.AppTest;
import com.zalvora.bean.UploadFile;
import com.zalvora.comm.bean.DownloadBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipFile;

public class DownloadShareViewModelTest extends AppTest {

    @Test
    public void twoDownloadedFilesAreSharedAsOneZipWithTheGivenName() throws Exception {
        // FileProvider keeps (statically) the roots of an earlier test's files dir
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The upload and download requests need the token that login stores.
        login(DRIVER);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File waybill = new File(host.getCacheDir(), "w.txt"), receipt = new File(host.getCacheDir(), "r.pdf");
        Files.write(waybill.toPath(), "运单 DD2024001".getBytes(StandardCharsets.UTF_8));
        Files.write(receipt.toPath(), "%PDF-1.4 回单".getBytes(StandardCharsets.UTF_8));
        UploadFileOCRViewModel upload = new UploadFileOCRViewModel();
        upload.uploadAndOCR(new ArrayList<>(Arrays.asList(waybill.getPath(), receipt.getPath())), false, "");
        // waitUntil idles the main looper, so the result posted by the upload's network thread
        // becomes visible.
        waitUntil(() -> upload.getUploadFileAndOCRResult().getValue() != null);
        // The rest of the test relies on urlList following the order of the paths: index 0 is the
        // text file and 1 the PDF.
        ArrayList<UploadFile> up = upload.getUploadFileAndOCRResult().getValue().urlList;
        // WeChat is installed to share to
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), wechat);

        new DownloadShareViewModel().downloadOriginalShareFile(host, new ArrayList<>(Arrays.asList(
                new DownloadBean(up.get(0).url, "运单.txt"), new DownloadBean(up.get(1).url, "回单.pdf"))),
                true, "分享单据", false, "单据");
        // The download happens off the main thread, so the start is polled with peek, which leaves
        // the intent queued for getNextStartedActivity below.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent toWechat = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm", toWechat.getPackage());
        Uri zip = toWechat.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.talvalix.fileprovider", zip.getAuthority());
        // The segment is the last argument of downloadOriginalShareFile with ".zip" added, not the
        // third argument.
        assertEquals("单据.zip", zip.getLastPathSegment());
        File dl = new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "DL");
        // Reading the zip from disk checks the packed file itself, not only the URI handed to the
        // chooser.
        try (ZipFile z = new ZipFile(new File(dl, "单据.zip"))) {
            assertEquals(2, z.size());
            assertEquals("运单 DD2024001", new String(readAll(z, "运单.txt"), StandardCharsets.UTF_8));
            assertEquals("%PDF-1.4 回单", new String(readAll(z, "回单.pdf"), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(ZipFile z, String name) throws Exception {
        java.io.InputStream in = z.getInputStream(z.getEntry(name));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Copies until read returns 0 or -1, so each entry is read whole however many buffers it
        // spans.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

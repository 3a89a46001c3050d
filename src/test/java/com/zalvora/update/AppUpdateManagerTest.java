/*
 * Runs AppUpdateManager twice on the stub server's APK. A wrong MD5 must end in a fail event with
 * no file left in the downloads dir. The real digest must end in an install and an ACTION_VIEW
 * package-archive intent for the file. Events are recorded with the bean id, so "fail 1" followed
 * by "install 2" checks both outcome and order. FileProvider's static cache and the OkDownload
 * provider are prepared first, and free space is faked.
 */
package com.zalvora.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.talvalix.testsupport.AppTest;
import com.zalvora.update.bean.DownloadBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateManagerTest extends AppTest {

    @Test
    public void aBadMd5FailsTheUpdateAndTheRightOneInstalls() throws Exception {
        // FileProvider keeps (statically) the roots of an earlier test's files dir
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Android creates the manifest's providers at start; Robolectric leaves it to the test
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        String url = server.url() + "download/app-latest.apk";
        // Hex MD5 of the served file, zero-padded to 32 digits because BigInteger drops leading
        // zeros; the manager must accept this value.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(Files.readAllBytes(new File("stubs/server/data/app-latest.apk").toPath()))));
        List<String> events = new ArrayList<>();
        AppUpdateManager.INSTANCE.setOnDownLoadListener(new AppUpdateManager.OnDownLoadListener() {
            public void onStart(DownloadBean bean) {
            }

            public void onProgress(DownloadBean bean) {
            }

            public void onInstall(DownloadBean bean) {
                events.add("install " + bean.getId());
            }

            public void onSuccess(DownloadBean bean) {
            }

            public void onCancel(DownloadBean bean) {
                events.add("cancel " + bean.getId());
            }

            public void onFail(DownloadBean bean) {
                events.add("fail " + bean.getId());
            }
        });
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-latest.apk");
        // ShadowStatFs reports 1000 total, free and available blocks for the download folder, so a
        // free-space check sees room.
        ShadowStatFs.registerStats(apk.getParentFile(), 1000, 1000, 1000); // free space on the device

        // A well-formed 32-digit digest that differs from the file's, so the check must reject the
        // download.
        AppUpdateManager.INSTANCE.startDownload(new DownloadBean(1L, url, "app-latest.apk", "0123456789abcdef0123456789abcdef"));
        waitUntil(() -> events.contains("fail 1"));
        assertFalse(apk.exists());

        AppUpdateManager.INSTANCE.startDownload(new DownloadBean(2L, url, "app-latest.apk", md5));
        // size > 1 waits for the second event, which must be the install of bean 2 and not a fail
        // or cancel.
        waitUntil(() -> events.size() > 1);
        assertEquals("install 2", events.get(1));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the last path segment is asserted; the URI's authority and path prefix are not
        // checked.
        assertEquals("app-latest.apk", install.getData().getLastPathSegment());
    }
}

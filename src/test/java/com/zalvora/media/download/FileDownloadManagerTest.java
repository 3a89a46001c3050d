/*
 * Downloads from the test server's download path through FileDownloadManager, once asynchronously
 * with a listener and once synchronously for a missing file. Each key holds the URL, an empty
 * second field, the cache dir as root and "DL" as a subfolder. The saved file is expected at
 * root/DL/ plus the URL's last segment, for example "DL/app-latest.apk".
 */
package com.zalvora.media.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvalix.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class FileDownloadManagerTest extends AppTest {

    @Test
    public void aListenerHearsTheProgressAndTheSavedFile() throws Exception {
        DownloadKey key = new DownloadKey(server.url() + "download/app-latest.apk", "",
                RuntimeEnvironment.getApplication().getCacheDir().getPath(), "DL");
        // Single-element arrays let the anonymous listener store results that the test reads
        // afterwards.
        float[] progress = {0};
        File[] saved = {null};
        FileDownloadManager.getInstance().enqueueDownload(key, new DownloadProgressListener() {
            public void onStart(DownloadKey k) {
            }

            public void onProgress(DownloadKey k, float p, long done, long total) {
                progress[0] = p;
            }

            public void onSuccess(DownloadKey k, File file) {
                saved[0] = file;
            }

            public void onError(DownloadKey k, Exception error, String msg) {
            }
        });
        waitUntil(() -> saved[0] != null);
        // The last progress reported must be exactly 1f, the fraction for a complete file.
        assertEquals(1f, progress[0], 0f);
        assertEquals(new File(key.rootPath, "DL/app-latest.apk"), saved[0]);
        // Compared with the size of the file the stub server serves from its data folder, relative
        // to the working directory.
        assertEquals(new File("stubs/server/data/app-latest.apk").length(), saved[0].length());
    }

    @Test
    public void anErrorStatusGivesNoFile() {
        DownloadKey key = new DownloadKey(server.url() + "download/gone.apk", "",
                RuntimeEnvironment.getApplication().getCacheDir().getPath(), "DL");
        // For a URL the server answers with an error status, syncDownload must return null instead
        // of a file; no listener is passed.
        assertNull(FileDownloadManager.getInstance().syncDownload(key, null));
    }
}

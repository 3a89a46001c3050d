/*
 * Checks that LogUtilsLib's formatted and plain calls reach logcat, read through Robolectric's
 * ShadowLog under the tag "Scan", and the files in Config.LogDirName under the app's external
 * files dir. The logcat checks run at once. The file checks poll with waitUntil, so the lines may
 * reach the disk after the call returns.
 */
package com.zalvora.log;

import static com.talvalix.testsupport.AppTest.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsLibTest {

    /**
     * True only if some item under the tag has exactly this priority and message, so a wrong level
     * or unformatted text both fail.
     */
    private static boolean logged(int type, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Scan")) {
            if (item.type == type && item.msg.equals(msg)) return true;
        }
        return false;
    }

    private static String logFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // listFiles gives null while the directory does not exist; that case reads as empty text,
        // so waitUntil keeps polling instead of throwing.
        File[] files = new File(app.getExternalFilesDir(null), Config.LogDirName).listFiles();
        StringBuilder text = new StringBuilder();
        for (File file : files == null ? new File[0] : files) {
            text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        return text.toString();
    }

    @Test
    public void formattedLinesGoToLogcatAndToTheLogFile() throws Exception {
        // The second test turns the first flag off and still expects file output, so here both
        // flags are on and logcat is checked too.
        LogUtilsLib.debug(true, true);
        LogUtilsLib.dF("Scan", "order %s weighs %d kg", "A7", 12);
        // "%.1f%%" renders 99.5 as "99.5%", the doubled percent sign being the format escape for a
        // literal one.
        LogUtilsLib.wF("Scan", "%.1f%% done", 99.5);
        assertTrue(logged(Log.DEBUG, "order A7 weighs 12 kg"));
        assertTrue(logged(Log.WARN, "99.5% done"));
        // Each file line is level letter, slash, tag, colon, space, message and newline, as in
        // "D/Scan: order A7 weighs 12 kg\n".
        waitUntil(() -> logFiles().contains("D/Scan: order A7 weighs 12 kg\n") && logFiles().contains("W/Scan: 99.5% done\n"));
    }

    @Test
    public void savingWithoutShowingStillWritesTheLogFile() throws Exception {
        LogUtilsLib.debug(false, true);
        LogUtilsLib.i("Scan", "kept on disk only");
        waitUntil(() -> logFiles().contains("I/Scan: kept on disk only\n"));
    }
}

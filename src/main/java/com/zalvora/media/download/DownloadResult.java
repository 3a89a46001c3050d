/*
 * Pairs a DownloadKey with the file that was saved for it.
 */
package com.zalvora.media.download;

import java.io.File;

public class DownloadResult {
    public DownloadKey downloadKey;
    public File file;

    public DownloadResult() {
    }

    public DownloadResult(DownloadKey key, File file) {
        downloadKey = key;
        this.file = file;
    }
}

package com.zalvora.media.download;

import java.io.File;

public interface DownloadProgressListener {

    void onStart(DownloadKey downloadkey);

    /**
     * progress is downloadedLengh divided by contentlengh, as computed in saveFile (0 while
     * contentlengh is unknown, -1).
     */
    void onProgress(DownloadKey downloadkey, float progress, long downloadedLengh, long contentlengh);

    void onSuccess(DownloadKey downloadkey, File file);

    void onError(DownloadKey downloadkey, Exception error, String msg);
}

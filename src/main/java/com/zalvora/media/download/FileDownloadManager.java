/*
 * Downloads a URL over HTTP with one shared OkHttp client, either blocking (syncDownload) or on
 * OkHttp's own threads (enqueueDownload), and writes the body under rootPath and an optional
 * parentDir. Both entry points store the caller's listener in listenersMap under the DownloadKey
 * object. saveFile looks it up there to report progress and success. Each path removes the entry
 * when it finishes or fails. Because DownloadKey has no equals of its own, a lookup matches only
 * the same key instance.
 */
package com.zalvora.media.download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadManager {
    private OkHttpClient okHttpClient;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile FileDownloadManager sInstance;
    private final Map<DownloadKey, DownloadProgressListener> listenersMap = Collections.synchronizedMap(new HashMap<>());

    public static FileDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (FileDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new FileDownloadManager();
                }
            }
        }
        return sInstance;
    }

    private FileDownloadManager() {
        okHttpClient = getOkHttpClient();
    }


    /**
     * Builds a new client with 30-second connect, write and read timeouts each time it is called;
     * the singleton keeps the one made in its constructor.
     */
    public OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Blocks the calling thread for the whole transfer. It returns the saved file, or null after
     * reporting onError. onSuccess comes from saveFile before this method returns.
     */
    public File syncDownload(DownloadKey downloadKey, DownloadProgressListener listener) {
        File file = null;
        try {
            if (listener != null)
                listenersMap.put(downloadKey, listener);
            if (listener != null) {
                listener.onStart(downloadKey);
            }
            Request request = new Request.Builder().url(downloadKey.getDownloadUrl()).get().build();
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            file = saveFile(downloadKey, response);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(downloadKey, e, e.getMessage());
            }
        } finally {
            // Removing the entry in finally means a finished or failed key no longer holds its
            // listener.
            if (listenersMap != null)
                listenersMap.remove(downloadKey);
        }
        return file;
    }

    private static String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026&*()+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\"\u3002\uff0c \u3001\uff1f]";


    /**
     * The name comes from the first source that works: the key's own name if it contains a dot;
     * otherwise the text after filename= in Content-Disposition, URL-decoded and lowercased;
     * otherwise the last URL path segment, decoded. A name still lacking a dot gets the
     * Content-Type subtype, so photo with image/png becomes photo.png. Returns null if any step
     * throws.
     */
    private String getFileName(DownloadKey downloadKey, Response response) {
        try {
            String filename = "";
            if (!TextUtils.isEmpty(downloadKey.fileanme) && downloadKey.fileanme.contains(".")) {
                filename = downloadKey.fileanme;
            } else {
                Headers headers = response.headers();
                String header = headers.get("Content-Disposition");
                if (!TextUtils.isEmpty(header)) {
                    header = URLDecoder.decode(header, "utf-8");
                    if (header.toLowerCase().contains("filename=")) {
                        String[] rts = header.toLowerCase().split("filename=");
                        // A header containing filename= more than once splits into more than two
                        // parts and is skipped here.
                        if (rts != null && rts.length == 2) {
                            filename = rts[1];
                        }
                    }
                }
                if (TextUtils.isEmpty(filename)) {
                    String rts = downloadKey.getDownloadUrl().substring(downloadKey.getDownloadUrl().lastIndexOf("/") + 1);
                    filename = URLDecoder.decode(rts, "utf-8");
                }
                if (!TextUtils.isEmpty(filename) && !filename.contains(".")) {
                    String contentType = headers.get("Content-Type");
                    if (!TextUtils.isEmpty(contentType)) {
                        String[] kinds = contentType.split("/");
                        if (kinds != null && kinds.length == 2) {
                            filename += "." + kinds[1];
                        }
                    }
                }
            }
            // Stripping the punctuation in regEx also drops quotes and spaces, so
            // filename="report.pdf" ends up as report.pdf. The dot is not in the set, so
            // extensions survive.
            filename = filename.replaceAll(regEx, "");
            return FileNameUtils.getSafeName(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The listener is stored even when it is null; getProgressListener then returns null and no
     * callbacks fire. This path does not call onStart, and its callbacks run on OkHttp's threads.
     */
    public void enqueueDownload(DownloadKey downloadKey, DownloadProgressListener listener) {
        if (listenersMap != null)
            listenersMap.put(downloadKey, listener);
        Request request = new Request.Builder().url(downloadKey.getDownloadUrl()).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DownloadProgressListener listener = getProgressListener(downloadKey);
                if (listener != null) {
                    listener.onError(downloadKey, e, e.getMessage());
                }
                if (listenersMap != null)
                    listenersMap.remove(downloadKey);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    saveFile(downloadKey, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadProgressListener listener = getProgressListener(downloadKey);
                    if (listener != null) {
                        listener.onError(downloadKey, e, e.getMessage());
                    }
                } finally {
                    if (listenersMap != null)
                        listenersMap.remove(downloadKey);
                }
            }
        });
    }

    /**
     * Called from both entry points. It throws on a non-success status or any I/O error and leaves
     * listener cleanup to the caller. The root and parent folders are created as needed, and an
     * existing file with the same name is overwritten by the FileOutputStream.
     */
    private File saveFile(DownloadKey downloadKey, Response response) throws IOException {
        // An error status (404, 500 ...) is a failure, not a file: its body is not saved.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        // The listener is looked up once, before reading, so it must be registered before the call
        // starts.
        DownloadProgressListener progressListener = getProgressListener(downloadKey);
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        String fileName = getFileName(downloadKey, response);
        File rootFile = new File(downloadKey.rootPath);
        if (!rootFile.exists())
            rootFile.mkdirs();
        File parent = rootFile;
        if (!TextUtils.isEmpty(downloadKey.parentDir)) {
            parent = new File(rootFile, downloadKey.parentDir);
            if (!parent.exists())
                parent.mkdirs();
        }
        File file = new File(parent, fileName);
        ResponseBody body = response.body();
        is = body.byteStream();
        long total = body.contentLength();
        fos = new FileOutputStream(file);
        int sum = 0;
        try {
            // Progress is reported after each read of up to 2048 bytes. For example, 1024 of 4096
            // bytes gives 0.25; without a content length (-1) it stays 0.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                float progress = total > 0 ? sum * 1.0f / total : 0;
                if (progressListener != null) {
                    progressListener.onProgress(downloadKey, progress, sum, total);
                }
            }
            fos.flush();
        } finally {
            // Both streams are closed whether or not the copy finished, and onSuccess follows only
            // a complete copy.
            is.close();
            fos.close();
        }
        if (progressListener != null) {
            progressListener.onSuccess(downloadKey, file);
        }
        return file;
    }

    /**
     * Returns null for a null key, an empty map, or a key instance that was never registered.
     */
    public DownloadProgressListener getProgressListener(DownloadKey key) {
        if (key != null && listenersMap != null && listenersMap.size() != 0)
            return listenersMap.get(key);
        return null;
    }

}

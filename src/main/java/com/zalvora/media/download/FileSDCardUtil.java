package com.zalvora.media.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.zalvora.utils.Utils;

import java.io.File;

/**
 * Folders on the device storage for downloaded files.
 */
public class FileSDCardUtil {
    private static final FileSDCardUtil instance = new FileSDCardUtil();

    public static FileSDCardUtil getInstance() {
        return instance;
    }

    /**
     * Folder of the given Environment.DIRECTORY_* type, created when missing: the public one up to
     * Android 9; from Android 10 (scoped storage) the app's own external folder of that type.
     */
    public String getPublickDiskFileDirAndroid9(String type) {
        Context context = Utils.getApp();
        File dir = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                ? Environment.getExternalStoragePublicDirectory(type)
                : context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}

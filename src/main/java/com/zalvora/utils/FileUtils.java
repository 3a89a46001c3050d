/*
 * File helpers for resolving a file or content Uri to a readable local path, building a File from
 * a path that may be empty, looking up a MIME type from the extension, and measuring or clearing
 * the app's internal and external cache dirs. getPath can fall back to copying the Uri's bytes
 * into the internal cache dir. Those copies are therefore counted by getTotalCacheSize and removed
 * by clearAllCache.
 */
package com.zalvora.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Path of a file or content Uri. A content Uri whose _data column names no existing file (as
     * with document and most Q+ Uris) is copied into the cache dir under its display name, and
     * that copy's path is returned. null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        // A Uri with no scheme or the file scheme already names a local path, so the content
        // resolver is not queried.
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // This is the name used for the cache copy when the provider reports no display name.
        String name = uri.getLastPathSegment();
        // A failed query is only logged. path then stays null, and the copy below is tried.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0) path = cursor.getString(data);
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) name = cursor.getString(display);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (path != null && new File(path).exists()) return path;
        // getName keeps only the last path segment, so the copy always lands directly in the cache
        // dir. A null name becomes a file called "null", and an existing file with the same name
        // is overwritten.
        File copy = new File(context.getCacheDir(), new File(String.valueOf(name)).getName());
        // Any failure while opening or copying is logged and makes the method return null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 空路径为 null
    public static File getFileByPath(String filePath) {
        // A path made only of whitespace also counts as empty.
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * MIME type from the file extension, e.g. "a.jpg" -> "image/jpeg"; an unknown extension gives
     * "application/octet-stream".
     */
    public static String getMimeTypeFromExtensionByPath(String filePath) {
        // Lower-casing lets "IMG.JPG" resolve the same as "img.jpg".
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath).toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    // 清除缓存：内部与外部缓存目录下的所有文件（目录本身保留）
    public static void clearAllCache() {
        Context context = Utils.getApp();
        deleteChildren(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable, and deleteChildren
        // treats null as nothing to delete.
        deleteChildren(context.getExternalCacheDir());
    }

    // 缓存大小（字节）：内部与外部缓存目录之和
    public static long getTotalCacheSize() {
        Context context = Utils.getApp();
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /**
     * Deletion is depth-first: a child's contents go before the child, because File.delete does
     * not remove a non-empty directory. The starting dir is kept, and failed deletes are ignored.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    /**
     * A file that listFiles cannot list counts its own length. A directory counts only the sum of
     * its children, and null counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}

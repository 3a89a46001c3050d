/*
 * Packs files into a flat zip archive, streaming each file through one shared 8 KB buffer.
 */
package com.zalvora.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 把文件压缩到 zipFile（已存在则覆盖），每个文件一个条目，条目名为文件名；comment 为压缩包注释，可为 null
     */
    public static void zipFiles(Collection<File> files, File zipFile, String comment) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Entry names drop the directory part. Two files with the same name from different
                // folders give duplicate entries, which ZipOutputStream rejects with a
                // ZipException.
                zos.putNextEntry(new ZipEntry(file.getName()));
                // Each input is closed before the next entry starts. An IOException ends the loop
                // and propagates to the caller.
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                }
                zos.closeEntry();
            }
            // The archive comment is written with the central directory when the stream closes, so
            // setting it after the last entry still takes effect.
            zos.setComment(comment);
        }
    }
}

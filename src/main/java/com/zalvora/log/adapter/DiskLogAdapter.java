package com.zalvora.log.adapter;

import android.content.Context;

import com.zalvora.log.Config;
import com.zalvora.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends every message as one line "yyyy-MM-dd HH:mm:ss.SSS D/tag: message" to a file in
 * &lt;external files dir, or files dir without external storage&gt;/Config.LogDirName. Files are
 * named by the hour (Config.LogDirName_Format) plus "_n.log"; once a file reaches
 * Config.LogFileSize bytes the next number is used. Whenever a new file is taken, files older than
 * Config.getLogKeepTime() are deleted. Writing happens in order on one background thread.
 */
public class DiskLogAdapter implements LogAdapter {
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DiskLogAdapter");
        thread.setDaemon(true);
        return thread;
    });

    private File currentFile;

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        final Date now = new Date();
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(now)
                + " " + LEVELS[priority] + "/" + tag + ": " + message + "\n";
        executor.execute(() -> write(now, line));
    }

    private void write(Date now, String line) {
        Context context = Utils.getApp();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), Config.LogDirName);
        dir.mkdirs();
        String name = new SimpleDateFormat(Config.LogDirName_Format, Locale.getDefault()).format(now);
        int index = 0;
        File file;
        while ((file = new File(dir, name + "_" + index + ".log")).length() >= Config.LogFileSize) {
            index++;
        }
        if (!file.equals(currentFile)) {
            currentFile = file;
            deleteOldFiles(dir, now.getTime());
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void deleteOldFiles(File dir, long now) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (now - file.lastModified() > Config.getLogKeepTime()) {
                file.delete();
            }
        }
    }
}

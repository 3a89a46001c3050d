/*
 * Compresses the picker's selected media with LubanCustomer and writes the results back onto the
 * same LocalMedia objects. onStartCompress turns each available path into a Uri, keeps http
 * sources out through the filter, and names each output with a CMP_ prefix. As the per-index
 * callbacks arrive, it marks each item as compressed or not. The caller's callback receives the
 * original list once the callback for its last index has run.
 */
package com.zalvora.media.compress;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalvora.media.luban.LubanCustomer;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressEngine implements CompressEngine {
    private int limit = 1024;

    /**
     * The threshold is raised to at least 10 and then increased by 100 before it is passed to
     * ignoreBy. For example, 1024 becomes 1124, and 5 or 10 both become 110.
     */
    public ImageCompressEngine(int limit) {
        if (limit <= 10) {
            this.limit = 10;
        } else {
            this.limit = limit;
        }
        this.limit += 100;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> call) {
        List<Uri> compress = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            String availablePath = media.getAvailablePath();
            Uri uri;
            // Content and http paths are already URIs; any other path is treated as a local file
            // path.
            if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)) {
                uri = Uri.parse(availablePath);
            } else {
                uri = Uri.fromFile(new File(availablePath));
            }
            compress.add(uri);
        }
        // compress always ends up the same size as list, so only an empty input reaches this
        // branch; its callback fires at once with that empty list.
        if (compress.size() == 0) {
            call.onCall(list);
            return;
        }

        LubanCustomer.with(context).load(compress).ignoreBy(limit).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // The filter is false only for http paths.
                return !(PictureMimeType.isHasHttp(path));
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                try {
                    int indexOf = filePath.lastIndexOf(".");
                    // The source extension is kept, but a path with no dot, or one ending in .dng
                    // in any case, gets .jpg instead. For example, IMG_1.DNG becomes the DateUtils
                    // name with the CMP_ prefix followed by .jpg.
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    if (".dng".equalsIgnoreCase(postfix)) {
                        postfix = ".jpg";
                    }
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return DateUtils.getCreateFileName("CMP_") + ".jpg";
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int index, File compressFile) {
                try {
                    // The index addresses the original list, so each result lines up with the
                    // order in which compress was filled. The compressed path also becomes the
                    // sandbox path only when SdkVersionUtils.isQ() holds; otherwise the sandbox
                    // path is set to null.
                    LocalMedia media = list.get(index);
                    if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                        media.setCompressed(true);
                        media.setCompressPath(compressFile.getAbsolutePath());
                        media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The list is handed back only for the last index. This runs in finally, so
                    // the list is still delivered when updating that item throws.
                    if (index == list.size() - 1) {
                        call.onCall(list);
                    }
                }
            }

            @Override
            public void onError(int index, Throwable e) {
                // An error reported with index -1 changes no item and does not hand the list back.
                if (index != -1) {
                    try {
                        LocalMedia media = list.get(index);
                        media.setCompressed(false);
                        media.setCompressPath(null);
                        media.setSandboxPath(null);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        if (index == list.size() - 1) {
                            call.onCall(list);
                        }
                    }
                }
            }
        }).launch();
    }
}

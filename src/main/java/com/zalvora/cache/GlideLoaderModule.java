/*
 * Glide app module that leaves component registration to the base class and places the image disk
 * cache, capped at 512 MB, in an "Images" folder under the external or internal cache directory.
 */
package com.zalvora.cache;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class GlideLoaderModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 512*1024*1024 = 512M  下面设置缓存路径
        final long DEFAULT_DISK_CACHE_SIZE= 512*1024*1024;
        String downloadDirectoryPath;
        // The external cache directory is used when storage reports "mounted" or is not removable;
        // only removable, unmounted storage falls back to the internal cache.
        if ("mounted".equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // 筛选有SD卡的机型 获得SD卡的缓存目录
            downloadDirectoryPath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            // 筛选没有SD卡的机型 获得本应用的缓存目录
            downloadDirectoryPath = context.getCacheDir().getAbsolutePath();
        }
        // The size passed is 536,870,912 bytes. The product is computed in int and still fits, so
        // a larger factor would need a long operand to avoid overflow.
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, "Images", DEFAULT_DISK_CACHE_SIZE));
    }
}

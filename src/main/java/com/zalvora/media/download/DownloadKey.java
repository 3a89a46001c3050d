/*
 * Describes one download: the URL, the name to save it under, the root folder and an optional
 * subfolder. getTAG falls back to the URL when no tag was given. The class defines no equals or
 * hashCode, so two keys built from the same values are distinct map keys.
 */
package com.zalvora.media.download;

import android.text.TextUtils;

public class DownloadKey {
    String downloadurl = "";
    //下载保存的文件名
    String fileanme = "";
    //根目录名
    String rootPath = "";
    //一级子目录
    String parentDir = "";

    int index;
    String tag;

    public DownloadKey(String tag, String downloadurl, String fileanme, String rootPath, String parentDir) {
        this.tag = tag;
        this.downloadurl = downloadurl;
        this.fileanme = fileanme;
        this.rootPath = rootPath;
        this.parentDir = parentDir;
    }



    public DownloadKey(String downloadurl, String fileanme, String rootPath, String parentDir) {
        this.downloadurl = downloadurl;
        this.fileanme = fileanme;
        this.rootPath = rootPath;
        this.parentDir = parentDir;
    }

    public String getTAG() {
        if (TextUtils.isEmpty(tag))
            return downloadurl;
        return tag;
    }

    public String getDownloadUrl() {
        return downloadurl;
    }
}

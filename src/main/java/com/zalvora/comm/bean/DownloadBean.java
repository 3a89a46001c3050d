/*
 * Pairs a URL with a display name for the download dialog, both set by the only constructor.
 */
package com.zalvora.comm.bean;

/**
 * Description:下载框的layout得封装一个bean来处理回显
 */

public class DownloadBean {
    public String url;
    public String name;

    public DownloadBean(String url, String name) {
        this.url = url;
        this.name = name;
    }
}

package com.zalvora.config;

/**
 * 全局的 Client Config
 */
public class HttpConfig {
    //连接超时时长
    public final static int connectTimeout = 300;
    //写入超时时长
    public final static int writeTimeout = 300;
    //读取超时时长
    public final static int readTimeout = 300;
    //是否调试
    public static  boolean isDebug = true;
    //是否添加DNS
    public static  boolean isAddDNS = false;

    //App 请求Tag
    public static  String HttpLogTAG = "http_request";

    //User Config file Name
    public static  String USER_CONFIG = "";

}

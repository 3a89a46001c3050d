/*
 * Constants for the logging package: the log directory name and its date pattern, a file size
 * limit, priority levels equal to android.util.Log's, and how long old logs are kept.
 */
package com.zalvora.log;

import com.zalvora.BuildConfig;

public class Config {

    public static final String LogDirName = "merchantlog";
    public static final String LogDirName_Format = "yyyy-MM-dd-HH";
    public static final boolean ShowHttpLog = true;
    public static final int LogFileSize = 512000;
    public static final int ASSERT = 7;
    public static final int ERROR = 6;
    public static final int WARN = 5;
    public static final int INFO = 4;
    public static final int DEBUG = 3;
    public static final int VERBOSE = 2;


    public static final long logKeepTime = 3600 * 24 * 4 * 1000l;//保存4天的日志
    public static final long logKeepTimeRelease = 3600 * 24 * 2 * 1000l;//保存2天的日志

    /**
     * Picks the retention time by build type: a debug build gets 3600*24*4*1000 = 345600000 ms,
     * and a release build gets 172800000 ms.
     */
    public static long getLogKeepTime(){
        if (BuildConfig.DEBUG) {
            return logKeepTime;//调试日志
        } else {
            return logKeepTimeRelease;//正式
        }
    }

    public static String HttpLogTAG = "Merchant";
}

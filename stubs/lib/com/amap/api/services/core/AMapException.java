// Stand-in for AMap search (needs AMap servers): a search failure, and the code of success.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}

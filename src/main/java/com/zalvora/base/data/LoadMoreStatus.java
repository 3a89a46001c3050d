/*
 * Integer constants for the load-more states, plus a holder whose status is whatever its single
 * constructor is given.
 */
package com.zalvora.base.data;

public class LoadMoreStatus{
    public static final int LoadMoreStatus_end=1;
    public static final int LoadMoreStatus_complete=2;
    public static final int LoadMoreStatus_Error=3;
    public int loadStatus = LoadMoreStatus_complete;

    public LoadMoreStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }
}

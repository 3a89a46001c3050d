/*
 * Carries one network status code; the constructor stores any int without checking it against
 * NetWorkLoss or NetWorkAvailable.
 */
package com.zalvora.event;

public class NetWorkStateChangeEvent {
    public static final int NetWorkLoss = 100;//网络中断
    public static final int NetWorkAvailable = 101;//网络连接可用

    public int CurrentNetWorkStatus;

    public NetWorkStateChangeEvent(int currentNetWorkStatus) {
        this.CurrentNetWorkStatus = currentNetWorkStatus;
    }
}

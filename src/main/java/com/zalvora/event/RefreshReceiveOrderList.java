/*
 * Event carrying an order ID to remove, null when not set.
 */
package com.zalvora.event;

/**
 * description:接单需要刷新接单推荐的事件
 */
public class RefreshReceiveOrderList {
    public String removeOrderID;
}

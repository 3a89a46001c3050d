package com.zalvora.event;

/**
 * description:创建订单需要刷新订单的事件
 */
public class RefreshOrderList {
}

package com.zalvora.event;

/**
 * description:刷新订单列表，红包完成等需要刷新
 */
public class RefreshOrderFeeEvent {
}

/*
 * Plain holder of pre-payment fields: order, channel, pay number and amount, all kept as strings.
 */
package com.zalvora.bean;

/**
 * 预支付参数：服务端按支付渠道返回，交给支付服务发起支付
 */
public class PrePayBean {
    public String orderId;
    public String channelId;
    /** 支付单号 */
    public String payNo;
    public String amount;
}

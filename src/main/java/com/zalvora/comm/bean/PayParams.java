package com.zalvora.comm.bean;

/**
 * Description:(支付请求的参数)
 */

public class PayParams {

    public String orderId;
    public String channelId;

}

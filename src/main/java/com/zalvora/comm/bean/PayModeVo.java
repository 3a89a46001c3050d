package com.zalvora.comm.bean;

/**
 * Description:支付方式列表
 */

public class PayModeVo {

    public String iconUrl;
    public String name;

    public String channelId;
    public String orderId;
}

/*
 * Response from publishing an order, giving the server's new order id and its status.
 */
package com.zalvora.comm.bean;

/**
 * Description:发布订单（下单获取后台的订单id）
 */

public class OrderPublishVo  {

    public String orderId;
    public String orderStatus;
}

/*
 * Order-list adapter item, always of view type Type_Order (1). Its fields mirror the server's
 * order summary, with coordinates, descriptions and status kept as strings and the expected amount
 * as a nullable Double.
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:订单列表子item
 */

public class OrderListItemVo implements MultiItemEntity {

    public static final int Type_Order=1;

    public String createTime;
    public String endCoordinate;
    public String endDes;
    public Double expectAmount;
    public String orderId;
    public String orderModel;
    public String orderStatus;
    public String orderType;
    public String pathwayPoint;
    public String reservationTime;
    public String startCoordinate;
    public String startDes;

    @Override
    public String toString() {
        // Debug text listing every field in declaration order; null fields print as null, and
        // expectAmount prints through Double.toString, for example 12.5.
        return "订单:" +
                "{" +
                "createTime='" + createTime + '\'' +
                ", endCoordinate='" + endCoordinate + '\'' +
                ", endDes='" + endDes + '\'' +
                ", expectAmount=" + expectAmount +
                ", orderId='" + orderId + '\'' +
                ", orderModel='" + orderModel + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderType='" + orderType + '\'' +
                ", pathwayPoint='" + pathwayPoint + '\'' +
                ", reservationTime='" + reservationTime + '\'' +
                ", startCoordinate='" + startCoordinate + '\'' +
                ", startDes='" + startDes + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        return Type_Order;
    }
}

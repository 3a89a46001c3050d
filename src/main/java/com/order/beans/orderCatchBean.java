/*
 * Plain holder with public mutable fields and no logic; state is a nullable Boolean.
 */
package com.order.beans;

//保存抓单结果
public class orderCatchBean {
    public Boolean state;
    public String orderId;
    public String failReason;
}

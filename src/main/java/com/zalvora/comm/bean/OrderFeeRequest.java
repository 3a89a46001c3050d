/*
 * Request body for pricing an order from region code, vehicle and order type, temperature mode,
 * insurance and invoice flags, route points and fridge counts.
 */
package com.zalvora.comm.bean;

import java.util.ArrayList;

public class OrderFeeRequest {

    public String adcode;
    public String vehicleTypeId;
    public String orderType;
    public String temperature;
    public int isRefrigerated;//0表示常温,1表示冷藏，2表示加冰
    public int insuranceStatus;
    public int invoiceType;
    public ArrayList<String> addressPoints;
    public ArrayList<FrozenType> frozeList;//冰箱信息
}

/*
 * Plain data holder, with no logic, for the order-confirmation request: routes as address strings
 * and AddressBean places, fridge counts as FrozenType lists, goods as ProductBean and image-string
 * lists, and the remaining choices as int flags or strings.
 */
package com.zalvora.comm.bean;

import java.util.ArrayList;

public class ConfirmOrderRequest {

    public String cityCode;
    public ArrayList<String> addressPoints;//地址
    public ArrayList<String> followOrderListImg;//跟车的图片
    public int followPerson;//是否跟车
    public ArrayList<FrozenType> frozeList;//冰箱信息
    public ArrayList<FrozenType> frozenTypeList;//冰箱信息
    public ArrayList<String> goodsImg;//货物详情图片
    public ArrayList<ProductBean> goodsList;//货物详情

    public ArrayList<String> goodsType;
    public ArrayList<String> remark;

    public int insuranceStatus;
    public int invoiceType;
    public int isRefrigerated;
    public int orderType;
    public ArrayList<AddressBean> placeList;
    public int receiptType;
    public String reservationTime;
    public String temperature;
    public String vehicleTypeId;

}

/*
 * Serializable fee check for a new order: total amount, remark, vehicle name and CostBean fee
 * lines.
 */
package com.zalvora.comm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:发布订单（下单时，进行物流费用核对）
 * */

public class OrderFeeReqVo implements Serializable {

    public String amount;
    public String remark;
    public String vehicleTypeName;
    public ArrayList<CostBean> feeList;

}

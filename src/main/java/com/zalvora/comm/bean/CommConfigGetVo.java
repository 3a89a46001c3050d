package com.zalvora.comm.bean;

import java.util.ArrayList;

/**
 * Description:公共配置
 */


public class CommConfigGetVo {

    //放弃接单原因
    public ArrayList<String> driver_order_no_receive_reason;
    //最大的接单范围
    public ArrayList<String> driver_order_receive_distince;
    //订单备注标签
    public ArrayList<String> order_remark_label;
    //物品类型
    public ArrayList<String> goods_type;
}

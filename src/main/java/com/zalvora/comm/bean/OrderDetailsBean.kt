package com.zalvora.comm.bean

import java.util.ArrayList

/**
 * Every field is nullable with a null default, so a partial response still builds an instance;
 * readers must null-check each value and list before use.
 */
data class OrderDetailsBean(
    val amount: String? = null,//订单总金额
    val businessName: String? = null,//商家名
    val businessPhone: String? = null,//对方手机号
    val carryType: String? = null,//搬运类型
    val carryTypeOptions: ArrayList<String>? = null,//可选搬运类型
    val feeList: ArrayList<Kv>? = null,//费用列表
    val followPerson: Int? = null,//随行人员
    val frozenList: ArrayList<Frozen>? = null,//冻结列表
    val goodsImgList: List<String>? = null,//物品图片
    val goodsTypeList: ArrayList<String>? = null,//物品类型
    val goodsTypeOptions: ArrayList<String>? = null,//可选物品类型
    val orderId: String? = null,//order编码
    val orderImgList: ArrayList<String>? = null,//order附带图片
    val orderStatus: String? = null,//order状态
    val orderType: String? = null,//order类型
    val placeList: ArrayList<AddressBean>? = null,//地点列表
    val receiptImgList: ArrayList<String>? = null,//回单图
    val receiptType: String? = null,//回单类型id
    val receiptTypeOptions: ArrayList<String>? = null,//回单类型list
    val regionalId: String? = null,//区域id
    val remark: ArrayList<String>? = null,//备注
    val reservationTime: String? = null,//预约时间
    val vehicleTypeName: String? = null //车型
)

/*
 * Holds one order entry for a list of incoming orders. It acts as a multi-type adapter item with a
 * fixed type and passes between Android components as a Parcelable. Values come in through the
 * secondary constructor or the field setters. writeToParcel flattens them in a fixed order, and
 * the private Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * joined remark text is built from remark on first read and cached, and that cache is never
 * written to the parcel.
 */
package com.zalvora.comm.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalvora.utils.StringUtils
import java.util.ArrayList

class ReceiveOrderItemVo : MultiItemEntity, Parcelable {
    //订单金额
    var amount: String? = null

    //订单金额描述
    var amountDesc: String? = null

    //商家名称
    var businessName: String? = null

    //商家电话号码, 对方预留手机号
    var businessPhone: String? = null

    //距离
    var distance: String? = null

    //终点
    var endPoint: AddressBean? = null

    //备注列表
    var remark: ArrayList<String>? = null
    /**
     * Cache behind remarkText. It is not parcelled, so it is rebuilt from remark after
     * unparcelling.
     */
    var remarkTextCache: String? = null

    //备注拼接文本，为空时由remark生成并缓存
    val remarkText: String?
        get() {
            // Recomputes whenever the cache is null or empty, so an empty join result is rebuilt
            // on every read; once the cache holds text, later changes to remark do not show in
            // remarkText.
            if (TextUtils.isEmpty(remarkTextCache)) {
                remarkTextCache = StringUtils.getJoinStr(remark)
            }
            return remarkTextCache
        }

    var list2: ArrayList<String>? = null

    //订单ID
    var orderId: String? = null

    //订单类型
    var orderType: String? = null

    //预约时间
    var reservationTime: String? = null

    //始发点
    var startPoint: AddressBean? = null

    //状态
    var state: String? = null

    /**
     * Always reports 1, so an adapter that picks layouts by item type treats every instance alike.
     */
    override val itemType: Int get() {
        return 1
    }

    constructor(
        amount: String? = null,
        amountDesc: String? = null,
        businessName: String? = null,
        businessPhone: String? = null,
        distance: String? = null,
        endPoint: AddressBean? = null,
        remark: ArrayList<String>? = null,
        list2: ArrayList<String>? = null,
        orderId: String? = null,
        orderType: String? = null,
        reservationTime: String? = null,
        startPoint: AddressBean? = null,
        state: String? = null
    ) {
        this.amount = amount
        this.amountDesc = amountDesc
        this.businessName = businessName
        this.businessPhone = businessPhone
        this.distance = distance
        this.endPoint = endPoint
        this.remark = remark
        this.list2 = list2
        this.orderId = orderId
        this.orderType = orderType
        this.reservationTime = reservationTime
        this.startPoint = startPoint
        this.state = state
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(amountDesc)
        dest.writeString(businessName)
        dest.writeString(businessPhone)
        dest.writeString(distance)
        // A leading int of 0 or 1 marks whether the address follows, so the reader knows whether
        // to call AddressBean parsing or leave the field null.
        if (endPoint == null) dest.writeInt(0) else {
            dest.writeInt(1)
            endPoint!!.writeToParcel(dest, flags)
        }
        dest.writeStringList(remark)
        dest.writeStringList(list2)
        dest.writeString(orderId)
        dest.writeString(orderType)
        dest.writeString(reservationTime)
        if (startPoint == null) dest.writeInt(0) else {
            dest.writeInt(1)
            startPoint!!.writeToParcel(dest, flags)
        }
        dest.writeString(state)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on one
     * side only shifts every later read. remarkTextCache starts null here and is rebuilt from
     * remark on first access.
     */
    private constructor(parcel: Parcel) {
        amount = parcel.readString()
        amountDesc = parcel.readString()
        businessName = parcel.readString()
        businessPhone = parcel.readString()
        distance = parcel.readString()
        // Checks the same 0/1 marker written above; any nonzero value is treated as an address
        // being present.
        endPoint = if (parcel.readInt() == 0) null else AddressBean.CREATOR.createFromParcel(parcel)
        remark = parcel.createStringArrayList()
        list2 = parcel.createStringArrayList()
        orderId = parcel.readString()
        orderType = parcel.readString()
        reservationTime = parcel.readString()
        startPoint = if (parcel.readInt() == 0) null else AddressBean.CREATOR.createFromParcel(parcel)
        state = parcel.readString()
    }

    class Creator : Parcelable.Creator<ReceiveOrderItemVo> {
        override fun createFromParcel(`in`: Parcel): ReceiveOrderItemVo {
            return ReceiveOrderItemVo(`in`)
        }

        override fun newArray(size: Int): Array<ReceiveOrderItemVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable unmarshalling looks up by
         * that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiveOrderItemVo> = Creator()
    }
}

/*
 * Declares, as an ARouter provider, payment operations: preparing payment for an order with an
 * activity and result listener, starting it from a PrePayBean, reporting a result, and finishing.
 */
package com.zalvora.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.zalvora.bean.PrePayBean

public interface PayService : IProvider {

    fun startPay(bean: PrePayBean)

    fun finish()

    fun payResult(code: Int, msg: String?)

    fun readyPay(activity: Activity, orderId: String, payResultListener: PayResultListener)

    interface PayResultListener {

        fun success(msg: String)

        fun fail(msg: String)
    }

    companion object {
        const val ResultCodeSuccess = 0
        const val ResultCodeError = 1
        //2=微信,alipay=支付宝
        const val Pay_weichat = "2"
        const val Pay_aliPay = "alipay"
    }
}

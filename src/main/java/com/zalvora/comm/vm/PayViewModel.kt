/*
 * Drives a payment screen through three one-shot events: the payment modes for an order, the
 * prepay parameters for a chosen channel, and the payment result. Both network calls run in the
 * view model scope, open a loading dialog first and close it after a success, after a failed
 * result and in the error handler.
 */
package com.zalvora.comm.vm

import androidx.lifecycle.viewModelScope
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.bean.PayResult
import com.zalvora.bean.PrePayBean
import com.zalvora.comm.CommApi
import com.zalvora.comm.bean.PayModeVo
import com.zalvora.comm.bean.PayParams
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import kotlinx.coroutines.launch

class PayViewModel : BaseViewModel() {

    // 支付渠道 选择源
    val payModeListLE: SingleLiveEvent<ArrayList<PayModeVo>> by lazy { SingleLiveEvent() }

    // 支付 结果
    val payResultLE: SingleLiveEvent<PayResult> by lazy { SingleLiveEvent() }

    // 支付 参数
    val payChannelParams: SingleLiveEvent<PrePayBean> by lazy { SingleLiveEvent() }

    /**
     * Created on first use and shared by both network calls.
     */
    private val commApi: CommApi by lazy {
        OpenV2RetrofitManager.getApiService(CommApi::class.java)
    }

    /**
     * 支付结果
     */
    fun cancelPay() {
        // A cancel is reported as a failed result through the same event as a real outcome, so
        // observers handle both in one place.
        PayResult("").run {
            this.isSuccess = false
            setPayResult(this)
        }
    }

    /**
     * 支付结果
     */
    fun setPayResult(payResult: PayResult) {
        payResultLE.value = payResult
    }

    /**
     * 获取支付参数
     * @param payParams PayParams 支付提交参数
     */
    fun getPayParams(payParams: PayParams) {
        viewModelScope.launch(GlobalNetErrorHandler {
            disDialog()
            showToast(it.message)
        }) {
            showDialog("加载中")
            val result = commApi.getPayParams(payParams).analysis()
            if (result.isSuccess) {
                (result.data as PrePayBean).apply {
                    // The order id is copied from the request onto the response, so whoever
                    // observes payChannelParams knows which order it pays.
                    this.orderId = payParams.orderId
                    payChannelParams.value = this
                }
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }

    /**
     * 获取支付方式列表
     */
    fun getPayModelList(orderId: String) {
        viewModelScope.launch(GlobalNetErrorHandler {
            disDialog()
            showToast(it.message)
        }) {
            showDialog("加载中")
            val result = commApi.getPayMode("android").analysis()
            if (result.isSuccess) {
                (result.data as ArrayList<PayModeVo>).let {
                    // Each mode is tagged with the order id; for order A1, every mode in the list
                    // gets orderId A1, so the mode the user picks carries its order along.
                    it.forEach { pay ->
                        pay.orderId = orderId
                    }
                    payModeListLE.value = it
                }
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }
}

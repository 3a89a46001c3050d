/*
 * Backs a dialog that either cancels an order with a server-supplied reason or removes (excludes)
 * it with a tag. The two loaders fill reasonList and tagList so the UI can offer choices, and the
 * two actions send the chosen value and report the outcome through the LiveData fields. Each
 * method runs in viewModelScope: it shows a loading dialog, calls a Retrofit service, unwraps the
 * reply with analysis(), publishes or toasts, and hides the dialog.
 */
package com.order.dialog

import androidx.lifecycle.viewModelScope
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.comm.CommApi
import com.zalvora.comm.bean.KeyValueBean
import com.zalvora.event.RefreshOrderList
import com.zalvora.helper.location.GlobalLocation
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.order.OrderApiService
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RemoveAndCancelOrderViewModel : BaseViewModel() {


    /**
     * Filled by getRemoveTagList from the config key driver_order_no_receive_reason.
     */
    val tagList by lazy { SingleLiveEvent<ArrayList<String>>() }
    val reasonList by lazy { SingleLiveEvent<ArrayList<KeyValueBean>>() }
    /**
     * The service is built on first use, so merely creating the ViewModel makes no Retrofit call.
     */
    private val commApi by lazy { OpenV2RetrofitManager.getApiService(CommApi::class.java) }
    /**
     * Set to true on success and to false on a failed reply; a thrown exception leaves it
     * unchanged.
     */
    val excludeOrderLD by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Only ever set to true; a failed cancel leaves it untouched, so observers see nothing.
     */
    val cancelOrderLD by lazy { SingleLiveEvent<Boolean>() }
    private val orderApiService by lazy { OpenV2RetrofitManager.getApiService(OrderApiService::class.java) }

    fun getCancelOrderReasonList() {
        // Thrown exceptions skip the disDialog at the end of the coroutine, so this handler must
        // close the dialog itself.
        val exceptionHandler = GlobalNetErrorHandler { throwable ->
            disDialog()
            showToast(throwable.message)
        }
        viewModelScope.launch(exceptionHandler) {
            showDialog("加载中")
            val analysis =
                orderApiService.cancelReasonList().analysis()
            if (analysis.isSuccess()) {
                reasonList.value = analysis.data
            } else {
                showToast(analysis.msg)
            }
            disDialog()
        }

    }

    /**
     * Sends the cancel with the reason's key; on success the order lists are refreshed.
     */
    fun cancelOrderByReason(orderID: String?, reason: KeyValueBean?) {
        val exceptionHandler = GlobalNetErrorHandler { throwable ->
            disDialog()
            showToast(throwable.message)
        }
        viewModelScope.launch(exceptionHandler) {
            showDialog("加载中")
            val map = HashMap<String, String>()
            // A null orderID is sent as an empty string, and the reason entry is left out when
            // either the reason or its key is null.
            map["orderId"] = orderID ?: ""
            reason?.key?.let { map["reason"] = it }
            val analysis = orderApiService.cancelOrder(map).analysis()
            if (analysis.isSuccess()) {
                showToast("取消成功")
                // Subscribers to RefreshOrderList reload their order lists after a successful
                // cancel.
                EventBus.getDefault().post(RefreshOrderList())
                cancelOrderLD.value = true
            } else {
                showToast(analysis.msg)
            }
            disDialog()
        }
    }

    /**
    获取移除回单标签列表
     */
    fun getRemoveTagList() {
        val exceptionHandler = GlobalNetErrorHandler { throwable ->
            disDialog()
            showToast(throwable.message)
        }
        viewModelScope.launch(exceptionHandler) {
            showDialog("加载中")
            val map = HashMap<String, ArrayList<String>>()
            // Only this one config key is requested, and the tags are read from the field of the
            // same name.
            map["keys"] = arrayListOf("driver_order_no_receive_reason")

            val analysis =
                commApi.configsGet(map).analysis()
            // A successful reply with null data goes to the else branch and toasts msg.
            if (analysis.isSuccess() && analysis.data != null) {
                tagList.value = analysis.data!!.driver_order_no_receive_reason
            } else {
                showToast(analysis.msg)
            }
            disDialog()
        }

    }

    /**
     * 移除
     */
    fun removeOrderByTag(orderId: String, reason: String?) {
        val exceptionHandler = GlobalNetErrorHandler { throwable ->
            disDialog()
            showToast(throwable.message)
        }
        viewModelScope.launch(exceptionHandler) {
            showDialog("加载中")
            var map = HashMap<String, String>()
            map["orderId"] = orderId
            reason?.let {
                map["reason"] = it
            }
            // Every exclude request carries the current location string.
            map["location"] = GlobalLocation.getLocationStr()
            
            val analysis =
                orderApiService.excludeOrder(map)
                    .analysis()
            if (analysis.isSuccess()) {
                excludeOrderLD.value = true
            } else {
                excludeOrderLD.value = false
                showToast(analysis.msg)
            }
            disDialog()
        }

    }

}

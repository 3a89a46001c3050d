/*
 * Runs the order screen's server actions. Each public method except cancelOrderPre launches a
 * coroutine in viewModelScope, shows a loading dialog, sends one request through orderApiService,
 * unwraps it with analysis, and on failure toasts the server message. Most write actions call
 * getOrderDetail after a successful response, which pushes the fresh OrderDetailsBean (or null on
 * failure) into orderDetailsCallback. appraise reports through appraiseResult instead.
 * startFulfillOrder chains three requests: start, the address action "going", then the detail
 * refresh.
 */
package com.order

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.comm.bean.AddressBean
import com.zalvora.comm.bean.OrderDetailsBean
import com.zalvora.helper.location.GlobalLocation
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.order.dialog.CancelOrderDialog
import kotlinx.coroutines.launch

class OrderViewModel : BaseViewModel() {

    /**
     * Set by each getOrderDetail call, and to null when the server reports failure, so observers
     * must handle a missing value.
     */
    val orderDetailsCallback: SingleLiveEvent<OrderDetailsBean> by lazy {
        SingleLiveEvent()
    }

    /**
     * Set only by appraise: true on success, false on a failed response and false from the error
     * callback, so each appraise call yields one value.
     */
    val appraiseResult: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent()
    }

    /**
     * Built lazily, so no API service is created until the first request.
     */
    private val orderApiService by lazy {
        OpenV2RetrofitManager.getApiService(OrderApiService::class.java)
    }


    fun getOrderDetail(orderId:String){
        // The error callback closes the dialog itself, because when the request throws, the
        // disDialog call at the end of the block never runs.
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
             val result = analysis(orderApiService.orderDetail(orderId))
            if (result.isSuccess()){
                orderDetailsCallback.value = result.data
            } else {
                orderDetailsCallback.value = null
                showToast(result.msg)
            }
            disDialog()
        }
    }
    /**
     * 第一次开始订单
     * */
    fun startFulfillOrder(orderId:String, addressBean: AddressBean){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            val result = analysis(orderApiService.orderStart(orderId))
            if (result.isSuccess()){
                // On success this chains into optionAddress with action "going", which refreshes
                // the details in turn. Both launch their own coroutines, so the disDialog below
                // does not wait for them. Each of them shows and closes its own dialog.
                optionAddress(orderId,addressBean,"going")
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }

    /**
     * action is passed straight to addressAction, and startFulfillOrder uses "going". A null
     * orderId returns before any dialog is shown or request is sent.
     */
    fun optionAddress(orderId:String?,addressBean: AddressBean,action:String){
        if (null == orderId) {
            return
        }
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            val map = HashMap<String, String>()
            map["orderId"] = orderId
            // The getLon value comes first, then getLan, joined by a comma with no space; values
            // 120.5 and 30.2 give "120.5,30.2".
            map["location"] = GlobalLocation.getLon().toString() + "," + GlobalLocation.getLan()
            // A null id throws here, after the dialog is shown but before the request is sent, so
            // the error callback closes the dialog.
            map["addressId"] = addressBean.id!!
            val result = analysis(orderApiService.addressAction(action,map))
            if (result.isSuccess()){
                // Reloads the order so orderDetailsCallback reflects the state after the address
                // action.
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }

    fun updateFollow(orderId:String,count:String){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            val map = HashMap<String, String>()
            map["orderId"] = orderId
            // count is sent unchanged as a string under followPerson.
            map["followPerson"] = count
            val result = analysis(orderApiService.updateFollow(map))
            if (result.isSuccess()){
                // getOrderDetail returns as soon as it has launched its own coroutine, so the
                // disDialog below runs without waiting for the refresh.
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }

    fun updateGoodsType(orderId:String,list:List<String>){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            // The map is typed Any so the list can travel next to the string id.
            val map = HashMap<String, Any>()
            map["orderId"] = orderId
            map["goodsTypeList"] = list
            val result = analysis(orderApiService.updateGoodsTypes(map))
            if (result.isSuccess()){
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }
    fun updateCarryType(orderId:String,carryType:String){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            val map = HashMap<String, Any>()
            map["orderId"] = orderId
            map["carryType"] = carryType
            val result = analysis(orderApiService.updateCarryTypes(map))
            if (result.isSuccess()){
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }
    fun updateReceiptTypes(orderId:String,receiptType:String,images:List<String>?){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            // The values are nullable, so a null images list is still put into the map under
            // receiptImg.
            val map = HashMap<String, Any?>()
            map["orderId"] = orderId
            map["receiptType"] = receiptType
            map["receiptImg"] = images
            val result = analysis(orderApiService.updateReceiptTypes(map))
            if (result.isSuccess()){
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }
    fun updateGoodsImages(orderId:String,images:List<String>?){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            // updateTransportImages below sends the same shape under orderImgList to a different
            // endpoint.
            val map = HashMap<String, Any?>()
            map["orderId"] = orderId
            map["goodsImgList"] = images
            val result = analysis(orderApiService.updateGoodsImages(map))
            if (result.isSuccess()){
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }
    fun updateTransportImages(orderId:String,images:List<String>?){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            val map = HashMap<String, Any?>()
            map["orderId"] = orderId
            map["orderImgList"] = images
            val result = analysis(orderApiService.updateTransportImages(map))
            if (result.isSuccess()){
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }

    /**
     * 取消订单：打开取消原因弹窗
     */
    fun cancelOrderPre(activity: Activity, orderId: String?, regionalId: String) {
        // A null orderId becomes an empty string. activity must be a FragmentActivity or the cast
        // throws. The dialog is shown directly, and no result comes back through this view model.
        CancelOrderDialog().apply { orderID = orderId ?: "" }
            .show((activity as FragmentActivity).supportFragmentManager, "CancelOrderDialog")
    }

    /**
     * Unlike the update methods, a successful response does not reload the order. The star count
     * is sent as an Int under grade.
     */
    fun appraise(orderId:String,star:Int){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            appraiseResult.value = false
            showToast(it.message)
        })) {
            showDialog("加载中")
            val map = HashMap<String, Any>()
            map["orderId"] = orderId
            map["grade"] = star
            val result = analysis(orderApiService.appraise(map))
            if (result.isSuccess()){
                appraiseResult.value = true
            } else {
                appraiseResult.value = false
                showToast(result.msg)
            }
            disDialog()
        }
    }

    /**
     * The frozen packet's id and code are sent together with the order id, and the details are
     * refreshed on success.
     */
    fun bindFrozenPacket(orderId:String,frozenId:String,frozenCode:String){
        viewModelScope.launch(GlobalNetErrorHandler(exceptionCallback = {
            disDialog()
            showToast(it.message)
        })) {
            showDialog("加载中")
            val map = HashMap<String, Any>()
            map["orderId"] = orderId
            map["frozenId"] = frozenId
            map["frozenCode"] = frozenCode
            val result = analysis(orderApiService.bindFrozenPacket(map))
            if (result.isSuccess()){
                getOrderDetail(orderId)
            } else {
                showToast(result.msg)
            }
            disDialog()
        }
    }


}

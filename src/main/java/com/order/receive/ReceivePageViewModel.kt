/*
 * Backs a screen for receiving orders: it loads distance options from config, lists pending orders
 * near the current location, fetches an order's details, claims an order, and switches or reads
 * the receiving state. Each public method launches a coroutine in viewModelScope, shows a dialog,
 * calls a Retrofit service, and then either publishes the result to a SingleLiveEvent or toasts
 * the server message before dismissing the dialog. The shared GlobalNetErrorHandler callback also
 * dismisses the dialog and toasts, so the dialog is closed on both paths. Switching the state
 * chains into checkReceiverState, which updates isReceiving and drives TimeTask.
 */
package com.order.receive

import androidx.lifecycle.viewModelScope
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.comm.CommApi
import com.zalvora.comm.bean.OrderDetailsBean
import com.zalvora.comm.bean.ReceiveOrderItemVo
import com.zalvora.helper.location.GlobalLocation
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.order.OrderApiService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReceivePageViewModel : BaseViewModel(){

    val orderListItemVo by lazy{
        SingleLiveEvent<ArrayList<ReceiveOrderItemVo>>()
    }

    val orderDetailsVo by lazy{
        SingleLiveEvent<OrderDetailsBean>()
    }

    val orderCatchVo  by lazy{
        SingleLiveEvent<Boolean>()
    }

    val checkReceiverStateVo  by lazy{
        SingleLiveEvent<Boolean>()
    }

    val receiveDistances by lazy{
        SingleLiveEvent<ArrayList<String>>()
    }

    private val commApi: CommApi by lazy {
        OpenV2RetrofitManager.getApiService(
            CommApi::class.java
        )
    }


    private val orderApiService : OrderApiService by lazy {
        OpenV2RetrofitManager.getApiService(
            OrderApiService::class.java
        )
    }
    /**
     * Set only by checkReceiverState, so it holds the last known server state. A response other
     * than STOP or RECEIVING leaves it unchanged.
     */
    var isReceiving = false
    /**
     * Keeps the last filter passed to getOrderList.
     */
    var distance : String? = null

    fun configsGet() {
        viewModelScope.launch(GlobalNetErrorHandler(onError = {
            disDialog()
            showToast(it.message)
        })) {

            showDialog("加载中")
            // The request asks for config values by a list of key names; here the list holds one
            // key. For example, a response of ["1","3"] is published as ["0","1","3"].
            val map = HashMap<String,ArrayList<String>>()
            val keys = ArrayList<String>()
            keys.add("driver_order_receive_distince")
            map["keys"] = keys
            val result = analysis(commApi.configsGet(map))
            if(result.isSuccess() && result.data != null){
                // "0" is always offered as the first distance option
                result.data.driver_order_receive_distince.add(0, "0")
                receiveDistances.value = result.data.driver_order_receive_distince
            }else{
                showToast(result.msg)
            }

            disDialog()

        }
    }

    fun getOrderList(distance : String){
        this.distance = distance
        viewModelScope.launch(GlobalNetErrorHandler(onError = {
            disDialog()
            showToast(it.message)
        })){
            showDialog("加载中")
            val map = HashMap<String,String>()
            if(distance != null){
                map["distance"] = distance
            }
            // getLocation is called before getLocationStr reads the location string sent with the
            // request.
            GlobalLocation.getLocation()
            map["location"] = GlobalLocation.getLocationStr()
            val result = analysis(orderApiService.pendingList(map))
            if(result.isSuccess()){
                // Unchecked cast of the response data to the list type.
                orderListItemVo.value = (result.data as ArrayList<ReceiveOrderItemVo>)
            }else{
                showToast(result.msg)
            }

            disDialog()
        }
    }


    fun getDetails(orderid : String){
        viewModelScope.launch(GlobalNetErrorHandler(onError = {
            disDialog()
            showToast(it.message)
        })){
            showDialog("加载中")
            val result = analysis(orderApiService.orderDetail(orderid))
            // Success is judged by non-null data here, not by isSuccess as in the other methods.
            if(result.data != null){
                orderDetailsVo.value = result.data
            }else{
                showToast(result.msg)
            }
            disDialog()
        }
    }

    fun orderCatch(orderid : String){
        viewModelScope.launch(GlobalNetErrorHandler(onError = {
            disDialog()
            showToast(it.message)
        })){
            showDialog("加载中")
            val result = analysis(orderApiService.orderCatch(orderid))
            if(result.isSuccess()){
                orderCatchVo.value = true
                showToast("抢单成功")
            }else{
                showToast(result.msg)
            }
            disDialog()
        }
    }

    fun openOrCloseReceiverState(isOpen : Boolean){
        viewModelScope.launch(GlobalNetErrorHandler(onError = {
            disDialog()
            showToast(it.message)
        })){
            // The location string is read before the request, so both start and stop send the
            // current position.
            val map = mutableMapOf(
                "location" to GlobalLocation.getLocationStr())
            showDialog("加载中")
            val result = if (isOpen) {
                analysis(orderApiService.receiverStart(map))
            } else {
                analysis(orderApiService.receiverStop(map))
            }


            if(result.isSuccess()){
                // On success the state is read back from the server rather than assumed from
                // isOpen. That call launches its own coroutine with its own dialog, so the
                // disDialog below can run before it finishes.
                checkReceiverState()
            }else{
                showToast(result.msg)
            }
            disDialog()
        }
    }

    fun checkReceiverState(){
        viewModelScope.launch(GlobalNetErrorHandler(onError = {
            disDialog()
            showToast(it.message)
        })){
            showDialog("加载中")
            delay(0)
            val result = analysis(orderApiService.receiverState())
            if(result.isSuccess()){
                if("STOP" == result.data ){
                    isReceiving = false
                }else if("RECEIVING" == result.data ){
                    isReceiving = true
                }
                checkReceiverStateVo.value = isReceiving
            }

           // Reads the published value, not the response. If the request failed, the previous
           // value decides here, and an unset value (null) takes the onCleared branch.
           if(checkReceiverStateVo.value == true){
               TimeTask.startTime()
           }else{
               TimeTask.onCleared()
           }
            disDialog()

        }
    }


}

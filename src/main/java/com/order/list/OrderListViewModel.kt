package com.order.list

import androidx.lifecycle.viewModelScope
import com.zalvora.base.data.BasePageList
import com.zalvora.base.data.LoadMoreStatus
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.comm.bean.DOrderItemVo
import com.zalvora.comm.bean.OrderRequest
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.order.OrderApiService
import kotlinx.coroutines.launch

class OrderListViewModel : BaseViewModel() {
    //订单查询
    val orderListItemVo by lazy { SingleLiveEvent<BasePageList<DOrderItemVo>>() }
    private val orderApiService by lazy { OpenV2RetrofitManager.getApiService(OrderApiService::class.java) }

    /**
     * 订单查询
     */
    fun getOrderList(orderRequest: OrderRequest) {
        // Closes the loading dialog, shows the message and sends a failed page when the request
        // throws; without it the dialog would stay open, because the disDialog() at the end is then
        // skipped, and the list would wait in its loading state.
        val errorHandler = GlobalNetErrorHandler {
            disDialog()
            showToast(it.message)
            orderListItemVo.value = BasePageList<DOrderItemVo>().apply {
                this.currPage = orderRequest.page
                this._loadMoreStatus = LoadMoreStatus.LoadMoreStatus_Error
            }
        }
        viewModelScope.launch(errorHandler) {
            showDialog("加载中")
            orderApiService.getRecordList(orderRequest)
                .analysis()
                .run {
                    // With no data, an empty page is still sent, carrying the requested page
                    // number and load-more status 3, so the list observer can finish its loading
                    // state.
                    if (data == null) {
                        showToast(msg)
                        orderListItemVo.value = BasePageList<DOrderItemVo>().apply {
                            this.currPage = orderRequest.page
                            this._loadMoreStatus = LoadMoreStatus.LoadMoreStatus_Error
                        }
                    } else {
                        data!!.checkLoadMoreStatus()
                        orderListItemVo.value = data
                    }
                }
            // Reached only when the request and parsing succeed.
            disDialog()
        }
    }
}

/*
 * Passes loaded order details to the activity's fullData and drops a null result, so fullData
 * never receives null.
 */
package com.order.fulfill

import com.zalvora.comm.bean.OrderDetailsBean

internal class FullDataCallback(private val activity: FulfillOrderActivity) : Function1<OrderDetailsBean?, Unit> {
    override fun invoke(orderDetailsBean: OrderDetailsBean?) {
        orderDetailsBean?.let {
            activity.fullData(it)
        }
    }
}

/*
 * Declares the Retrofit endpoints for driver orders as suspend functions, so callers run them from
 * coroutines. Each one returns a BaseResponse wrapper around its payload. The list, detail, grab,
 * start, cancel, exclude, modify and receiver operations all share this one interface. Request
 * bodies are either request objects or maps, so the callers that build the maps decide the field
 * names.
 */
package com.order

import com.zalvora.base.data.BasePageList
import com.zalvora.base.data.BaseResponse
import com.zalvora.comm.bean.DOrderItemVo
import com.zalvora.comm.bean.KeyValueBean
import com.zalvora.comm.bean.OrderDetailsBean
import com.zalvora.comm.bean.OrderRequest
import com.zalvora.comm.bean.ReceiveOrderItemVo
import com.order.beans.orderCatchBean
import java.util.ArrayList
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit generates the implementation. Paths without a leading slash, such as record_list, are
 * appended to the base URL's path.
 */
interface OrderApiService {
    /**
     * 货单明细列表
     */
    @POST("driver/order/record_list")
    suspend fun getRecordList(@Body params: OrderRequest): BaseResponse<BasePageList<DOrderItemVo>>

    /**
     * Returns cancellation reasons as a list of KeyValueBean entries and takes no request
     * parameters.
     */
    @GET("driver/order/cancel_reason")
    suspend fun cancelReasonList(): BaseResponse<ArrayList<KeyValueBean>>

    /**
     * 订单详情
     */
    @GET("/driver/order/detail/{orderId}")
    suspend fun orderDetail(@Path("orderId") orderId: String): BaseResponse<OrderDetailsBean>

    /**
     * 待抢单列表
     */
    @POST("driver/order/pending_list")
    suspend fun pendingList(@Body map:HashMap<String, String>): BaseResponse<ArrayList<ReceiveOrderItemVo>>
    /**
     * 订单点抢
     */
    @GET("driver/order/catch/{orderId}")
    suspend fun orderCatch(@Path("orderId") orderId: String): BaseResponse<orderCatchBean>
    /**
     * 订单开始
     */
    @GET("/driver/order/start/{orderId}")
    suspend fun orderStart(@Path("orderId") orderId: String): BaseResponse<Boolean>
    /**
     * 排除订单
     */
    @POST("driver/order/exclude_order")
    suspend fun excludeOrder(@Body map:HashMap<String, String>): BaseResponse<Boolean>
    /**
     * 取消订单
     */
    @POST("/driver/order/cancel")
    suspend fun cancelOrder(@Body map:HashMap<String, String>): BaseResponse<Boolean>
    /**
     * 订单地址操作
     */
    @POST("/driver/order/address/{action}")
    suspend fun addressAction(
        @Path("action") action: String,
        @Body hashMap: HashMap<String, String>
    ): BaseResponse<Boolean>
    /**
     * 更改尾随跟货状态
     */
    @POST("/driver/order/modify/follow")
    suspend fun updateFollow(@Body hashMap:HashMap<String, String>): BaseResponse<Boolean>

    /**
     * A path that starts with a slash resolves from the host root and drops any path in the base
     * URL. The map accepts Any values, so callers can put non-string fields in the body, unlike
     * the String-only maps above.
     */
    @POST("/driver/order/frozen_bind")
    suspend fun bindFrozenPacket(@Body hashMap:HashMap<String, Any>): BaseResponse<Boolean>
    /**
     * 修改货物类型
     */
    @POST("/driver/order/modify/goods_type")
    suspend fun updateGoodsTypes(@Body hashMap:HashMap<String, Any>): BaseResponse<Boolean>
    /**
     * 修改 运送货物图片
     */
    @POST("/driver/order/modify/goods_img")
    suspend fun updateGoodsImages(@Body hashMap:HashMap<String, Any?>): BaseResponse<Boolean>
    /**
     * 修改 运单图片
     */
    @POST("/driver/order/modify/order_img")
    suspend fun updateTransportImages(@Body hashMap:HashMap<String, Any?>): BaseResponse<Boolean>
    /**
     * 修改 运输要求
     */
    @POST("/driver/order/modify/carry")
    suspend fun updateCarryTypes(@Body hashMap:HashMap<String, Any>): BaseResponse<Boolean>
    /**
     * 修改 回单要求
     */
    @POST("/driver/order/modify/receipt")
    suspend fun updateReceiptTypes(@Body hashMap:HashMap<String, Any?>): BaseResponse<Boolean>
    /**
     * 评价
     */
    @POST("/driver/order/appraise")
    suspend fun appraise(@Body hashMap:HashMap<String, Any>): BaseResponse<Boolean>

    /**
     * Reads the receiver state as an untyped payload, so callers must inspect or cast the data
     * themselves.
     */
    @GET("driver/order/receiver/state")
    suspend fun receiverState(): BaseResponse<Any>

    /**
     * Start and stop take a read-only Map, so any Map implementation works, not just the HashMap
     * used by the other endpoints.
     */
    @POST("driver/order/receiver/start")
    suspend fun receiverStart(@Body map: Map<String, String>): BaseResponse<Any>

    @POST("driver/order/receiver/stop")
    suspend fun receiverStop(@Body map: Map<String, String>): BaseResponse<Any>

}

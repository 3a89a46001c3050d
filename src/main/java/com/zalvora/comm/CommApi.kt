/*
 * Declares the app's shared backend calls as Retrofit suspend functions, each returning its
 * payload wrapped in BaseResponse. Callers build the request bodies or path values. Fee estimate
 * and publish take the same ConfirmOrderRequest, so one filled request can first be priced and
 * then submitted. Paths without a leading slash resolve under the base URL's path, while those
 * starting with "/" replace that path and resolve from the host root.
 */
package com.zalvora.comm

import com.google.gson.JsonObject
import com.zalvora.base.data.BasePageList
import com.zalvora.base.data.BaseResponse
import com.zalvora.bean.PrePayBean
import com.zalvora.bean.UploadFile
import com.zalvora.bean.VersionResult
import com.zalvora.comm.bean.CommConfigGetVo
import com.zalvora.comm.bean.ConfirmOrderRequest
import com.zalvora.comm.bean.FrozenVoBusiness
import com.zalvora.comm.bean.OrderFeeReqVo
import com.zalvora.comm.bean.OrderListItemVo
import com.zalvora.comm.bean.OrderPublishVo
import com.zalvora.comm.bean.OrderRequest
import com.zalvora.comm.bean.OrderVehicleTypeVo
import com.zalvora.comm.bean.PayModeVo
import com.zalvora.comm.bean.PayParams
import com.zalvora.comm.bean.VerifyStatusVo

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 通用api
 */
interface CommApi {

    /**
     * OCR识别
     */
    @POST("common/ocr")
    suspend fun ocr(@Body params: Map<String, String>): BaseResponse<JsonObject>

    /**
     * 上传单个文件
     */
    @POST("common/upload")
    suspend fun upload(@Body file: RequestBody): BaseResponse<UploadFile>


    /**
     * 获取通用配置
     */
    @POST("common/configs/get")
    suspend fun configsGet(@Body map: java.util.HashMap<String, java.util.ArrayList<String>>): BaseResponse<CommConfigGetVo>



    /**
     * 服务类型
     */
    @GET("business/order/vehicle/{cityCode}")
    suspend fun getOrderVehicle(@Path("cityCode") cityCode: String): BaseResponse<ArrayList<OrderVehicleTypeVo>>

    /**
     * 冷藏箱类型
     */
    @GET("business/order/frozenType/{cityCode}")
    suspend fun getOrderFrozenType(@Path("cityCode") cityCode: String): BaseResponse<ArrayList<FrozenVoBusiness>>

    /**
     * 个人冷藏箱
     */
    @GET("business/order/myFrozen")
    suspend fun getOrdermyFrozen(): BaseResponse<ArrayList<FrozenVoBusiness>>

    /**
     * 检查APP更新
     */
    @POST("appupgrade/getLatestVersion")
    suspend fun checkVersion(@Body params: Map<String, String>): BaseResponse<VersionResult>

    /**
     * 支付方式
     */
    @GET("/pay/channels/{type}")
    suspend fun getPayMode(@Path("type") type: String): BaseResponse<ArrayList<PayModeVo>>

    /**
     * 费用预估
     */
    @POST("business/order/orderFee")
    suspend fun getOrderFee(@Body body: ConfirmOrderRequest): BaseResponse<OrderFeeReqVo>

    /**
     * 下单
     */
    @POST("business/order/publish")
    suspend fun orderPublish(@Body body: ConfirmOrderRequest): BaseResponse<OrderPublishVo>


    /**
     * 订单列表
     */
    @POST("business/order/orderList")
    suspend fun orderList(@Body orderRequest: OrderRequest): BaseResponse<BasePageList<OrderListItemVo>>

    /**
     * Posts the payment parameters and returns the prepay data. Like the channel lookup above, its
     * leading slash makes it resolve from the host root rather than under the base URL path.
     */
    @POST("/pay/params")
    suspend fun getPayParams(@Body payParams:  PayParams): BaseResponse<PrePayBean>

    /**
     * 认证状态
     */
    @GET("reginfo/verify/status")
    suspend fun reginfoVerifyStatus(): BaseResponse<VerifyStatusVo>

}

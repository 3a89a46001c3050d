/*
 * Retrofit interface for the address and route endpoints; each method is a suspend call whose
 * reply comes wrapped in BaseResponse. Searches, reverse geocoding, saving and listing send their
 * parameters as the request body, built from a string map or an AddressBean. The two deletes
 * instead put the record id into the URL path of a GET request.
 */
package com.elrara.entry

import com.elrara.entry.bean.AddressListBean
import com.elrara.entry.bean.CityResult
import com.elrara.entry.bean.CommonUsedLineListBean
import com.elrara.entry.bean.Regeocode
import com.zalvora.base.data.BaseResponse
import com.zalvora.comm.bean.AddressBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AddressServiceApi {
    /**
     * 搜索poi
     */
    @POST("/amap/searchAddress")
    suspend fun searchPoi(@Body params: Map<String, String>): BaseResponse<List<AddressBean>>

    /**
     * 获取所有支持的城市
     */
    @GET("/common/city")
    suspend fun getAllCity(): BaseResponse<List<CityResult>>

    /**
     * 搜索POi
     */
    @POST("/amap/geocode/regeo")
    suspend fun searchPoiByLocation(@Body params: Map<String, String>): BaseResponse<Regeocode>

    /**
     * 保存收货地址
     */
    @POST("/user/address/save")
    suspend fun saveAddress(@Body addressBean: AddressBean): BaseResponse<Boolean>

    /**
     * 常用地址列表
     */
    @POST("/user/address/list")
    suspend fun getAddressList(@Body params: Map<String, String>): BaseResponse<AddressListBean>

    /**
     * Deletes one saved address; the id fills the {id} path segment.
     */
    @GET("/user/address/delete/{id}")
    suspend fun deleteAddress(@Path("id") id: String): BaseResponse<Any>

    /**
     * 常用路线列表
     */
    @POST("/user/path/list")
    suspend fun getCommonlyUsedList(@Body params: Map<String, String>): BaseResponse<CommonUsedLineListBean>


    /**
     * Same pattern as deleteAddress, but removes a commonly used route.
     */
    @GET("/user/path/delete/{id}")
    suspend fun deletePath(@Path("id") id: String,): BaseResponse<Any>

}

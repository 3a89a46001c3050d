/*
 * Declares the Retrofit login endpoints: a GET that sends a code to the phone given in the path,
 * and two POSTs that send a string map as the request body and return a TokenBean wrapped in
 * BaseResponse.
 */
package com.login.entry

import com.zalvora.base.data.BaseResponse
import com.zalvora.bean.TokenBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApiService {
    /**
     * 发送验证码
     * @param phone 手机号
     */
    @GET("login/code/{phone}")
    suspend fun sendVCode(@Path("phone") phone: String): BaseResponse<String>

    /**
     * 司机登录
     * @param params 参数
     */
    @POST("login/driver")
    suspend fun driverLogin(@Body params: Map<String, String>): BaseResponse<TokenBean>

    /**
     * 业务登录
     * @param params 参数
     */
    @POST("login/business")
    suspend fun businessLogin(@Body params: Map<String, String>): BaseResponse<TokenBean>
}

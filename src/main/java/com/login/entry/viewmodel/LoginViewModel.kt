/*
 * Runs a phone-and-code login: sendVCode requests a code and posts the outcome to codeSent, and
 * login sends phone and code to a business or driver endpoint chosen by UserType. On success,
 * login stores the token in GlobalUser, fetches the verification status, then posts the TokenBean
 * to loginResult. Each call shows a dialog while pending, and on a thrown error the handler
 * dismisses it and toasts the message.
 */
package com.login.entry.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalvora.base.data.BaseResponse
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.bean.TokenBean
import com.zalvora.cache.GlobalUser
import com.zalvora.comm.CommApi
import com.zalvora.comm.bean.VerifyStatusVo
import com.zalvora.config.UserType
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.login.entry.LoginApiService
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    private val loginApiService: LoginApiService by lazy {
        OpenV2RetrofitManager.getApiService(LoginApiService::class.java)
    }

    private val commApi: CommApi by lazy {
        OpenV2RetrofitManager.getApiService(CommApi::class.java)
    }




    val codeSent:SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }
    val loginResult:SingleLiveEvent<TokenBean> by lazy {
        SingleLiveEvent<TokenBean>()
    }
    fun sendVCode(phone:String){
        viewModelScope.launch(GlobalNetErrorHandler { exception ->
            disDialog()
            showToast(exception.message)
        }) {
            showDialog("")
            val response: BaseResponse<*>? = loginApiService.sendVCode(phone)
            val result = response?.let { analysis(it) }
            disDialog()
            var data=false
            // Only code "0" counts as success; a null response or any other code leaves data false
            // and toasts msg.
            if (result?.code=="0"){
                data=true
            }else{
                showToast(result?.msg)
            }
            // Posted on failure too, so observers get an event either way.
            codeSent.value=data
        }
    }
    fun login(phone:String,vcode:String){
        viewModelScope.launch(GlobalNetErrorHandler { exception ->
            showToast(exception.message)
            disDialog()
        }) {
            showDialog("")
            // Business and driver accounts log in through different endpoints
            val response: BaseResponse<*>? = if (UserType.isBusiness()) {
                loginApiService.businessLogin(mutableMapOf("phone" to phone, "code" to vcode))
            } else {
                loginApiService.driverLogin(mutableMapOf("phone" to phone, "code" to vcode))
            }
            val result = response?.let { analysis(it) }
            var data:TokenBean?= null
            // Success needs code "0" and non-null data, and the cast assumes that data is a
            // TokenBean.
            if (result?.code=="0" && result.data!=null){
                data=result.data as TokenBean
                GlobalUser.loginUt=data.token
                // The token is already stored before this status request runs; if the request
                // throws, loginResult is never posted.
                val bean = analysis(commApi.reginfoVerifyStatus())
                // A failed status check leaves phone and verifyStatus untouched but still reports
                // the login as successful.
                if (bean.isSuccess){
                    GlobalUser.phone=phone
                    GlobalUser.verifyStatus=(bean.data as VerifyStatusVo).status
                }
                disDialog()
            }else{
                disDialog()
                // Posting null tells observers the login failed.
                loginResult.value=null
                showToast(result?.msg)
                return@launch
            }
            loginResult.value=data
        }
    }

}

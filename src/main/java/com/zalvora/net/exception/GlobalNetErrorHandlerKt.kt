@file:JvmName("GlobalNetErrorHandlerKt")

package com.zalvora.net.exception

import com.zalvora.base.data.BaseResponse
import com.zalvora.cache.GlobalUser
import com.zalvora.router.JumpUtils
import com.zalvora.utils.ToastLibUtils
import kotlinx.coroutines.Deferred

/**
 * "40102" clears the user and opens the login page; "40101" only shows msg. Every other code
 * passes through unchanged.
 */
fun <T> BaseResponse<T>.analysis():  BaseResponse<T>{
    //过期
    if(code=="40102"){
        GlobalUser.clear()
        ToastLibUtils.show(msg)
        JumpUtils.toActivity("dlys://cn.duola.com/login")
    }else  if(code=="40101"){
        ToastLibUtils.show(msg)
    }
    return  this
}
suspend fun <T> Deferred<BaseResponse<T>>.analysisAwait( ): BaseResponse<T>? {
 return await()?.analysis()
}

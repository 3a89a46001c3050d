/*
 * Checks a response's code after a network call and returns the same response. A code of 40102
 * logs the user out and restarts the app at the login screen, while 40101 only shows the message.
 * analysisAwait runs the same check after awaiting a deferred call.
 */
@file:JvmName("GlobalNetErrorHandlerKt")

package com.zalvora.net.exception

import android.content.Intent
import com.login.entry.LoginActivity
import com.zalvora.base.data.BaseResponse
import com.zalvora.baseapp.BaseApplication
import com.zalvora.cache.GlobalUser
import com.zalvora.utils.ToastLibUtils
import kotlinx.coroutines.Deferred

fun <T> BaseResponse<T>.analysis():  BaseResponse<T>{
    //过期
    if(code=="40102"){
        GlobalUser.clear()
        ToastLibUtils.show(msg)
        BaseApplication.instance?.let {
            // The application context, not an activity, starts the login screen, so
            // FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TASK drops the existing back stack so the
            // user cannot navigate back.
            it.startActivity(Intent(it, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }else  if(code=="40101"){
        ToastLibUtils.show(msg)
    }
    return  this
}
// Call form used by callers: analysis(response)
@JvmName("analysisOf")
fun <T> analysis(response: BaseResponse<T>): BaseResponse<T> = response.analysis()
suspend fun <T> Deferred<BaseResponse<T>>.analysisAwait( ): BaseResponse<T>? {
 return await()?.analysis()
}

package com.zalvora.net.exception

import com.zalvora.utils.ToastLibUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

//全局异常处理，只做通用的统一异常处理，或者ToastLibUtils显示错误
class GlobalNetErrorHandler(
    val showServerError:Boolean=false,
    error:((exception: NetWorkCodeException.ResponseThrowable)->Unit)?=null,
    onError:((exception: NetWorkCodeException.ResponseThrowable)->Unit)?=null,
    exceptionCallback:((exception: NetWorkCodeException.ResponseThrowable)->Unit)?=null,
    bError:((exception: NetWorkCodeException.ResponseThrowable)->Unit)?=null,
    callback:((exception: NetWorkCodeException.ResponseThrowable)->Unit)?=null
): CoroutineExceptionHandler {
    // Callers pass the callback as a trailing lambda or name it error, onError, exceptionCallback or bError.
    val callback = callback ?: error ?: onError ?: exceptionCallback ?: bError
    /**
     * Returning the CoroutineExceptionHandler key is what lets a coroutine context find this as
     * its exception handler.
     */
    override val key: CoroutineContext.Key<*>
        get() =  CoroutineExceptionHandler
    override fun handleException(context: CoroutineContext, e: Throwable) {
        var responseThrowable= NetWorkCodeException.getResponseThrowable(e)
        // callback always runs, before any toast and whether or not showServerError is set.
        callback?.invoke(responseThrowable)
        if(showServerError){
            ToastLibUtils.show(responseThrowable?.message)
        }
    }
}

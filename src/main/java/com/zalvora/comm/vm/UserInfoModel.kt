/*
 * Fetches the user's verification status and reports it to the UI through two single-shot events.
 * reginfoVerifyStatus stores the fetched status in GlobalUser. In callback mode it then posts pass
 * or fail to checkUserStatus; otherwise it raises showVerifyDialog only when the user is not
 * verified. A loading dialog is shown around the request and dismissed after success, a failed
 * result or a thrown error.
 */
package com.zalvora.comm.vm

import androidx.lifecycle.viewModelScope
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.cache.GlobalUser
import com.zalvora.comm.CommApi
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import kotlinx.coroutines.launch

class UserInfoModel : BaseViewModel() {

    val checkUserStatus: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }

    val showVerifyDialog: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }


    private val commApi by lazy {
        OpenV2RetrofitManager.getApiService(CommApi::class.java)
    }

    /**
     * 获取用户认证信息
     */
    fun reginfoVerifyStatus(isCallBack: Boolean = false) {

        // In callback mode a cached verified status skips the network call, while an unverified
        // cache still triggers a refetch.
        if (isCallBack && GlobalUser.isVerifySuccess()) {
            checkUserStatus.value = true
            return
        }
        // The handler dismisses the loading dialog itself, because a thrown exception skips the
        // disDialog call at the end of the block.
        viewModelScope.launch(GlobalNetErrorHandler {
            disDialog()
            showToast(it.message)
        }) {
            showDialog("加载中")
            val result = commApi.reginfoVerifyStatus().analysis()

            if (result.isSuccess()) {
                //请求成功
                GlobalUser.verifyStatus = result.data.status
                // The status is written to GlobalUser first, so isVerifySuccess below reads the
                // freshly fetched value.
                if (isCallBack) {
                    if (GlobalUser.isVerifySuccess()) {
                        checkUserStatus.value = true
                    } else {
                        showToast(GlobalUser.verifyStatusStr + ",请先认证")
                        checkUserStatus.value = false
                    }
                } else {
                    if (!GlobalUser.isVerifySuccess()) {
                        showVerifyDialog.value = true
                    }
                }

            } else {
                showToast(result.msg)
            }


            disDialog()

        }
    }


}

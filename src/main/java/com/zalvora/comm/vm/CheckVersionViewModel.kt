/*
 * Sends the app's version code to the version-check endpoint from the view model's coroutine
 * scope, with the network error handler attached to the launch.
 */
package com.zalvora.comm.vm

import androidx.lifecycle.viewModelScope
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.comm.CommApi
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.zalvora.utils.AppUtils
import kotlinx.coroutines.launch

/**
 * 检查版本更新
 */
class CheckVersionViewModel: BaseViewModel() {

    fun checkVersion() {
        viewModelScope.launch(GlobalNetErrorHandler {}) {
            val params = mutableMapOf<String, String>()
            params["appType"] = ""
            params["appUserType"] = ""
            // The version code goes in as text because every value in the parameter map is a
            // string.
            params["appVersion"] = AppUtils.getAppVersionCode().toString()
            OpenV2RetrofitManager.getApiService(CommApi::class.java).checkVersion(params).analysis()
        }
    }
}

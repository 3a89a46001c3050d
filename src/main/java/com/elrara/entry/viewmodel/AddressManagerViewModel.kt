/*
 * Loads paged lists of saved addresses and commonly used lines, deletes either kind of entry, and
 * saves a new address, all through the AddressServiceApi service from OpenV2RetrofitManager. Each
 * public method shows a dialog, launches a coroutine in viewModelScope with a
 * GlobalNetErrorHandler, and posts its outcome to one of five SingleLiveEvent fields that the
 * screen observes. A response code of "0" counts as success. Any other code, or an error caught by
 * the handler, posts a failed result instead. The calls share no state except these event fields,
 * so several may run at once.
 */
package com.elrara.entry.viewmodel

import androidx.lifecycle.viewModelScope
import com.elrara.entry.AddressServiceApi
import com.elrara.entry.bean.AddressDataResult
import com.elrara.entry.bean.CommonUsedLineDataResult
import com.elrara.entry.bean.UserPath
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.comm.bean.AddressBean
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import kotlinx.coroutines.launch

class AddressManagerViewModel : BaseViewModel() {

    /**
     * Each event field is created on first access. Observers receive a success flag, a page
     * result, or the entry that was removed.
     */
    val saveResult: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    val listResult: SingleLiveEvent<AddressDataResult> by lazy { SingleLiveEvent<AddressDataResult>() }
    val pathListResult: SingleLiveEvent<CommonUsedLineDataResult> by lazy { SingleLiveEvent<CommonUsedLineDataResult>() }
    /**
     * Carries the deleted address on success and null on failure, so an observer can remove
     * exactly that item from its list.
     */
    val deleteResult: SingleLiveEvent<AddressBean?> by lazy { SingleLiveEvent<AddressBean?>() }
    val pathDeleteResult: SingleLiveEvent<UserPath?> by lazy { SingleLiveEvent<UserPath?>() }

    /**
     * Requests one page of addresses. The filter is sent only when it is non-empty. For example, a
     * null filter with page 2 sends the map page=2, limit=20.
     */
    fun getAddressList(params: String?, page: Int, limit: Int = 20) {
        // Network errors post a failed result for the requested page, show a toast and close the
        // dialog, so observers can end the refresh or load-more.
        val errorHandler = GlobalNetErrorHandler(
            bError = { e ->
                listResult.setValue(AddressDataResult(page = page))
                showToast(e.message)
                disDialog()
            }
        )
        viewModelScope.launch(errorHandler) {
            showDialog("")
            val map: MutableMap<String, String> = mutableMapOf()
            if (!params.isNullOrEmpty()) {
                map["params"] = params
            }
            // Page and limit are sent as strings because the query map is String to String.
            map["page"] = page.toString()
            map["limit"] = limit.toString()
            val response = OpenV2RetrofitManager.getApiService(AddressServiceApi::class.java)
                .getAddressList(map)

            response?.let {
                // When analysis() gives null, the coroutine returns here and no result is posted.
                val result = response.analysis() ?: return@launch
                // The result always carries the requested page, even on failure, so observers can
                // tell a first-page refresh from a load-more.
                val addressDataResult = AddressDataResult()
                addressDataResult.page = page
                // Success needs both code "0" and non-null data. A "0" response with no data is
                // posted as a failure.
                if (result.code == "0" && result.data != null) {
                    addressDataResult.list = result.data?.list
                    addressDataResult.isSuccess = true
                    listResult.setValue(addressDataResult)
                } else {
                    addressDataResult.isSuccess = false
                    listResult.setValue(addressDataResult)
                }
                disDialog()
            }

        }
    }


    fun getCommonlyUsedLine(params: String?, page: Int, limit: Int = 20) {
        // Unlike getAddressList, the result object is built before launching. The error handler
        // and the response path then fill and post the same instance, already tagged with the
        // requested page.
        val pathDataResult = CommonUsedLineDataResult()
        pathDataResult.page = page
        val errorHandler = GlobalNetErrorHandler(
            bError = { e ->
                pathDataResult.isSuccess = false
                pathListResult.setValue(pathDataResult)
                showToast(e.message)
                disDialog()
            }
        )
        viewModelScope.launch(errorHandler) {
            showDialog("")
            val map: MutableMap<String, String> = mutableMapOf()
            if (!params.isNullOrEmpty()) {
                map["params"] = params
            }
            map["page"] = page.toString()
            map["limit"] = limit.toString()
            val response = OpenV2RetrofitManager.getApiService(AddressServiceApi::class.java)
                .getCommonlyUsedList(map)
            response?.let {
                val result = response.analysis() ?: return@launch
                if (result.code == "0" && result.data != null) {
                    pathDataResult.list = result.data?.list
                    pathDataResult.isSuccess = true
                    pathListResult.setValue(pathDataResult)

                } else {
                    pathDataResult.isSuccess = false
                    pathListResult.setValue(pathDataResult)
                }
                disDialog()
            }
        }
    }

    fun deleteAddress(addressBean: AddressBean) {
        // An address without an id is ignored, so no dialog is shown and no event is posted.
        if (addressBean.id == null) return
        val errorHandler = GlobalNetErrorHandler(
            bError = { e ->
                showToast(e.message)
                deleteResult.setValue(null)
                disDialog()
            }
        )
        viewModelScope.launch(errorHandler) {
            showDialog("")
            val response =
                OpenV2RetrofitManager.getApiService(AddressServiceApi::class.java)
                    .deleteAddress(addressBean.id!!)
            response?.let {
                val result = response.analysis() ?: return@launch
                // Only the code decides the outcome here; the response data is not inspected.
                if (result.code == "0") {
                    deleteResult.setValue(addressBean)
                } else {
                    deleteResult.setValue(null)
                }
                disDialog()
            }

        }
    }

    fun deletePath(path: UserPath) {
        // Same guard as deleteAddress: a path without an id returns before any request is made.
        if (path.id == null) return
        val errorHandler = GlobalNetErrorHandler(
            bError = { e ->
                showToast(e.message)
                pathDeleteResult.setValue(null)
                disDialog()
            }
        )
        viewModelScope.launch(errorHandler) {
            showDialog("")
            val response =
                OpenV2RetrofitManager.getApiService(AddressServiceApi::class.java)
                    .deletePath(path.id)

            response?.let {
                val result = response.analysis() ?: return@launch
                if (result.code == "0") {
                    // Posting the same UserPath the caller passed in lets the list drop that exact
                    // entry.
                    pathDeleteResult.setValue(path)
                } else {
                    pathDeleteResult.setValue(null)
                }
                disDialog()
            }
        }
    }


    /**
     * Sends the whole bean as the save request. There is no id check here, and observers only
     * learn true or false, not the stored address.
     */
    fun addAddress(addressBean: AddressBean) {
        val errorHandler = GlobalNetErrorHandler(
            bError = { e ->
                showToast(e.message)
                saveResult.setValue(false)
                disDialog()
            }
        )
        viewModelScope.launch(errorHandler) {
            showDialog("")
            val response =
                OpenV2RetrofitManager.getApiService(
                    AddressServiceApi::class.java
                ).saveAddress(addressBean)
            response?.let {
                val result = response.analysis() ?: return@launch
                // As with the deletes, code "0" alone means saved and the response data is not
                // checked.
                if (result.code == "0") {
                    saveResult.setValue(true)
                } else {
                    saveResult.setValue(false)
                }
                disDialog()
            }
        }
    }
}

/*
 * Uploads local files as multipart form requests in parallel and, when asked, runs OCR on each
 * uploaded file's URL, then hands the successful results to observers as single-fire events.
 * uploadAndOCR and ocr both launch in viewModelScope under a GlobalNetErrorHandler that closes the
 * dialog and toasts the error message. getOcrResult is the shared OCR request behind both paths,
 * and each path shows a dialog before its requests and dismisses it after publishing.
 */
package com.zalvora.comm.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zalvora.base.data.BaseResponse
import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.base.viewmodel.SingleLiveEvent
import com.zalvora.bean.UploadFile
import com.zalvora.comm.CommApi
import com.zalvora.net.OpenV2RetrofitManager
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.net.exception.analysis
import com.zalvora.utils.FileUtils
import com.zalvora.log.LogUtilsLib
import com.zalvora.web.bean.UploadFileAndOCRResult
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadFileOCRViewModel : BaseViewModel() {
    /**
     * 完成上传及ocr的指令
     */
    val uploadFileAndOCRResult by lazy { SingleLiveEvent<UploadFileAndOCRResult> () }

    val ocrResult by lazy { SingleLiveEvent<BaseResponse< JsonObject >>() }

    /**
     * 上传附件
     */
    fun uploadAndOCR(filepathList: ArrayList<String>, isneedOcr :Boolean = false, ocrtype:String = ""): Unit {
        viewModelScope.launch(
            GlobalNetErrorHandler(
                error = {
                    disDialog()
                    showToast(it.message)
                })
        ) {
            showDialog("文件上传中")
            val urlList = ArrayList< UploadFile >()
            //并发上传文件并获取结果
            supervisorScope {
                // Each deferred yields null for a non-success response or missing data; an
                // exception thrown inside one is rethrown when it is awaited below.
                val jobs = ArrayList< Deferred<UploadFile?> >()
                filepathList.forEach { filepath ->
                    jobs += async {
                        val file = File(filepath)
                        val mimeTypeFromExtensionByPath =
                            FileUtils.getMimeTypeFromExtensionByPath(
                                filepath
                            )
                        LogUtilsLib.d(
                            TAG,
                            "mimeTypeFromExtensionByPath：$mimeTypeFromExtensionByPath"
                        )
                        val builder = MultipartBody.Builder()
                        builder.setType(MultipartBody.FORM)
                        builder.addFormDataPart(
                            "file", file.name,
                            file.asRequestBody(mimeTypeFromExtensionByPath.toMediaTypeOrNull())
                        )
                        val multipartBody = builder.build()
                        val analysis =
                            OpenV2RetrofitManager.getApiService(CommApi::class.java)
                                .upload(multipartBody)?.analysis()
                        val data = analysis?.data
                        if (analysis?.isSuccess() == true && data != null) {
                            // ocrType is stamped on every successful upload, even when no OCR
                            // request follows.
                            data.ocrType = ocrtype
                            // OCR runs only with isneedOcr true, a non-empty ocrtype and a
                            // non-empty uploaded url, so the default arguments (false, "") never
                            // trigger it.
                            if (isneedOcr && !TextUtils.isEmpty(ocrtype) && !TextUtils.isEmpty(data.url)) {
                                val result = getOcrResult(ocrtype, data.url)
                                // A failed OCR response leaves ocrResult unset, but the upload
                                // itself is still returned and counted.
                                if (result?.isSuccess() == true) {
                                    data.ocrResult = result
                                }
                            }
                            data
                        } else {
                            null
                        }
                    }
                }

                // Awaiting in list order keeps urlList in filepathList order whatever order
                // uploads finish in; with three paths where the second fails, urlList holds the
                // first and third.
                jobs.forEach { job ->
                    job.await()?.let { urlList += it }
                }
            }

            // Published even when every upload failed, giving observers an empty list.
            uploadFileAndOCRResult.value = UploadFileAndOCRResult(urlList)
            disDialog()
        }
    }

    /**
     * 获取ocr数据
     */
    private suspend fun getOcrResult(
        ocrtype: String,
        url: String
    ): BaseResponse<JsonObject>? {
        // The OCR request carries only the two keys type and url.
        val params = HashMap< String, String>()
        params["type"]= ocrtype
        params["url"]= url
        return OpenV2RetrofitManager.getApiService(CommApi::class.java)
            .ocr(params)?.analysis()
    }

    /**
     * 如果有需要任意页面调用ocr的可以用此方法
     */
    fun ocr(url: String, ocrtype: String) {
        viewModelScope.launch(
            GlobalNetErrorHandler(
                error = {
                    disDialog()
                    showToast(it.message)
                })
        ) {
            showDialog("文件上传中")
            // A null or non-success response publishes null, so observers of ocrResult must handle
            // null.
            ocrResult.value = getOcrResult(ocrtype, url)?.let {
                if(it.isSuccess()){
                    it
                }else{
                    null
                }
            }
            disDialog()
        }

    }
}

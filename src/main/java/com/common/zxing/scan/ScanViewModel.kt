/*
 * Takes decoded QR text and publishes it through dealQrCodeLv on the main thread, where
 * ScanQRCodeFragment's observer receives it.
 */
package com.common.zxing.scan

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalvora.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ScanViewModel : BaseViewModel() {
    var dealQrCodeLv = MutableLiveData<String>()
    fun dealQRCode(qrCodeStr: String) {
        viewModelScope.launch {
            Log.d(TAG, "dealQRCode:$qrCodeStr")
            dealQrCodeLv.value = qrCodeStr
        }
    }
}

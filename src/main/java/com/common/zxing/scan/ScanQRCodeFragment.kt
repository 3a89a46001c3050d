/*
 * Hosts a camera QR scanner and a pick-from-gallery decoder, and hands the first decoded text back
 * to the calling activity as its result. A CaptureHelper drives the camera preview, and this
 * fragment forwards its lifecycle and touch events to it. Results from the camera and from a
 * picked image both go through onResultCallback. When DealWithCodeSelf is on, the text also goes
 * to ScanViewModel, whose LiveData observer passes it to a QRCodeService found through ARouter.
 * Gallery decoding runs on this fragment's MainScope, which onDestroyView cancels.
 */
package com.common.zxing.scan

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.common.zxing.OnCaptureCallback
import com.common.zxing.R
import com.common.zxing.config.CodeUtils
import com.common.zxing.databinding.ZxingFragmentScanQrBinding
import com.common.zxing.decode.CaptureHelper
import com.common.zxing.view.TorchCallBack
import com.zalvora.base.CommonVMFragment
import com.zalvora.baseapp.BaseApplication
import com.zalvora.media.PicutreSelectHelper
import com.zalvora.service.QRCodeService
import com.zalvora.utils.PhoneUtils
import com.zalvora.utils.ToastLibUtils
import com.zalvora.utils.UiUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/zxing/ScanQRCodeFragment")
class ScanQRCodeFragment : CommonVMFragment<ZxingFragmentScanQrBinding>(), OnCaptureCallback, View.OnClickListener,
    View.OnTouchListener, CoroutineScope by MainScope() {
    /**
     * Stays null until initCaptureHelper runs, so every lifecycle call on it uses ?. and does
     * nothing before then.
     */
    private var mCaptureHelper: CaptureHelper? = null
    var photoPath: String? = null//当前选择的图片的路径
    /**
     * Read from the "DealWithCodeSelf" argument, and true when that is absent; when false, the
     * result only goes back to the caller.
     */
    private var dealWithCodeSelf = true
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ZxingFragmentScanQrBinding {
        return ZxingFragmentScanQrBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View?) {
        dealWithCodeSelf = arguments?.getBoolean("DealWithCodeSelf", true) ?: true
        view?.apply {
            setOnTouchListener(this@ScanQRCodeFragment)
        }
        // Adds the status bar height and 8dp to the top margin so the photo icon sits below the
        // status bar.
        val layoutParams = vBinding.ivPhoto.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin =
            QMUIStatusBarHelper.getStatusbarHeight(context) + UiUtils.dip2px(
                BaseApplication.instance,
                8f
            )
        vBinding.ivPhoto.layoutParams = layoutParams
        vBinding.ivPhoto.setOnClickListener(this)
        vBinding.tvPhoto.setOnClickListener(this)
        vBinding.ivNight.setOnClickListener(this)
        initCaptureHelper()
        val mScanViewModel = getViewModel(ScanViewModel::class.java)
        // The service is looked up by its route on every emission; if the lookup does not return a
        // QRCodeService, the code is silently ignored.
        mScanViewModel.dealQrCodeLv.observe(this, Observer { qrCodeStr ->
            val service =
                ARouter.getInstance().build("/app/QRCodeServiceImpl")
                    .navigation()
            (service as? QRCodeService)?.dealQRCode(requireContext(), qrCodeStr)

        })
    }


    private fun initCaptureHelper() {
        // The null check keeps a second initView call from building a second helper over the same
        // preview view.
        if (mCaptureHelper == null) {
            mCaptureHelper =
                CaptureHelper(this, vBinding.capturePreviewView, null, object : TorchCallBack {
                    // The icon shows the next action, so a lit torch shows the close-light
                    // drawable.
                    override fun onTorchChanged(torchOn: Boolean) {
                        if (torchOn) {
                            vBinding.ivNight.setImageResource(R.drawable.zxing_close_light)
                        } else {
                            vBinding.ivNight.setImageResource(R.drawable.zxing_open_light)
                        }
                    }

                    override fun torchListener(tooDark: Boolean, torchOn: Boolean) {
                    }
                })
            mCaptureHelper?.setOnCaptureCallback(this)
            // onCreate runs before the configuration chain, and the ?. chain stops if the helper
            // is null.
            mCaptureHelper?.onCreate()
            mCaptureHelper?.vibrate(true)?.fullScreenScan(true)?.supportVerticalCode(true)
                ?.supportLuminanceInvert(true)?.continuousScan(false)
        }
    }

    override fun initData() {
    }

    /**
     * Also called from the gallery path, so both sources end the same way: forward the text if
     * enabled, then finish with RESULT_OK and "SCAN_RESULT".
     */
    override fun onResultCallback(result: String): Boolean {
        if (dealWithCodeSelf) {//默认处理二维码
            val mScanViewModel = getViewModel(ScanViewModel::class.java)
            mScanViewModel.dealQRCode(result)
        }
        val intent = Intent()
        intent.putExtra("SCAN_RESULT", result)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
        return false
    }

    override fun onResume() {
        super.onResume()
        mCaptureHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCaptureHelper?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCaptureHelper?.onDestroy()
        // Cancelling the MainScope stops a gallery decode that is still running, so it cannot
        // touch the view after it is destroyed.
        cancel()
    }

    override fun onClick(view: View) {
        try {
            if (vBinding.ivPhoto == view || vBinding.tvPhoto == view) {
                // Both storage permissions must already be granted before the picker opens; if
                // either is missing, both are requested.
                if (checkPermissionsIsGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && checkPermissionsIsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    startSelectPic()
                } else {
                    requestPermission()
                }
            } else if (vBinding.ivNight == view) {
                mCaptureHelper?.changeTorch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestPermission() {
        // If permission is granted, the picker opens. If it is denied and the rationale flag is
        // false, app settings open. Any other denial does nothing.
        requestRxPermissionsEachCombined(
            R.string.string_storage_title, R.string.string_storage_content,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) { permission ->
            if (permission.granted) {
                startSelectPic()
            } else if (!permission.shouldShowRequestPermissionRationale) {
                PhoneUtils.gotoPermissionSetting()
            }
        }
    }

    /**
     * 获取图片
     */
    private fun startSelectPic() {
        activity?.apply {
            val helper = PicutreSelectHelper()
            helper.showPhoto(
                this,
                1
            ) { state, errorMsg, result ->
                try {
                    // Only state 1 with a non-empty list counts, and only the first picked file is
                    // used because the picker was asked for 1.
                    if (state == 1 && result.size != 0) {
                        photoPath = result[0].availablePath
                        showLoading()
                        launch {
                            // Decoding runs on the IO dispatcher, and the code after it resumes on
                            // the main thread, where it hides the loading view and updates the UI.
                            val multipleCodeResult = withContext(Dispatchers.IO) {
                                CodeUtils.parseCode(photoPath)
                            }
                            hideLoading()
                            // If the activity began finishing during decoding, the result and
                            // toast are dropped.
                            if (isFinishing)
                                return@launch
                            val results = multipleCodeResult.pointResult
                            // When several codes are found in one image, only the first is
                            // returned.
                            if (results != null && results.isNotEmpty()) {
                                onResultCallback(results[0].text)
                            } else {
                                ToastLibUtils.show("未扫描到二维码")
                            }
                        }

                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Every touch on the root view goes to the helper, and returning true consumes it so views
     * underneath never get it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            mCaptureHelper?.onTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

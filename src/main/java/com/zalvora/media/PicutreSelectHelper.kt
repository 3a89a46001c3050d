/*
 * Lets an activity pick images or files from the camera, the gallery or the system document
 * picker, and reports the outcome through a PictureSelectCallBack as a type constant plus either
 * an ActivityResult or a LocalMedia list. The public entry points may show PhotoDialog and route
 * the tapped option to showShoot, showPhoto, chrooseFile or chrooseImageFiles. Each of those first
 * asks for runtime permissions through BaseActivity.requestRxPermissions. Document picks go
 * through the single launcher made in initRegister, which hands its result to whatever is stored
 * in the callback field at that moment. filterArrayList and the extension checks turn a selection
 * into usable file paths.
 */
package com.zalvora.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.zalvora.R
import com.zalvora.base.viewmodel.BaseActivity
import com.zalvora.baseapp.BaseApplication
import com.zalvora.media.compress.ImageCompressEngine
import com.zalvora.utils.FileUtils
import com.zalvora.utils.ToastLibUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class PicutreSelectHelper {

    /**
     * Shared by the document-picker paths: chrooseFile and chrooseImageFiles overwrite it just
     * before launching, and the launcher from initRegister reads it, so only the most recent
     * request gets the result.
     */
    var callback: PictureSelectCallBack? = null
    /**
     * Stays null until initRegister runs. While it is null, the safe-call launches below do
     * nothing, so the caller never hears back.
     */
    var registerForActivityResultFile: ActivityResultLauncher<Intent>? = null

    /**
     * Activity onCreater 方法中注册
     */
    fun initRegister(context: FragmentActivity) {
        // AndroidX requires this registration before the activity reaches STARTED, which is why it
        // belongs in onCreate. Every result, including a cancelled picker, is forwarded as
        // Type_File with the raw ActivityResult and no media list.
        registerForActivityResultFile = context.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            callback?.onCameraCallBack(PictureSelectCallBack.Type_File, result, null)
        }
    }

    /**
     * 控制显示哪些选择方式
     */
    fun showMedia(
        context: FragmentActivity,
        maxPhoto: Int,
        isShowFromFile: Boolean = false,
        isShowAlbum: Boolean = false,
        isShowCamera: Boolean = false,
        cameraCallback: PictureSelectCallBack,
    ) {
        //指定了资源，判断一下只有一个时，直接跳转到这个资源里，不显示diaog
        var chrooseMedia = 0
        // Counts the enabled sources. For example, album plus camera gives 2, so the dialog is
        // shown. Album alone gives 1, so showPhoto opens directly. With no flags set, nothing
        // opens and no callback fires.
        if (isShowAlbum) chrooseMedia++
        if (isShowFromFile) chrooseMedia++
        if (isShowCamera) chrooseMedia++
        if (chrooseMedia > 1) {
            // Only reached with two or more sources enabled, so the dialog shows exactly the
            // options whose flags are true.
            val photoDialog = PhotoDialog(context)
            photoDialog.setShowFile(isShowFromFile)
            photoDialog.setShowPhoto(isShowAlbum)
            photoDialog.setShowCamera(isShowCamera)
            photoDialog.viewClick { _, position ->
                when (position) {
                    PictureSelectCallBack.Type_Camera -> {
                        showShoot(context, maxPhoto, cameraCallback)
                    }

                    PictureSelectCallBack.Type_Pic -> {
                        showPhoto(context, maxPhoto, cameraCallback)
                    }

                    PictureSelectCallBack.Type_File -> {
                        chrooseFile(context, maxPhoto, cameraCallback)
                    }

                    PictureSelectCallBack.Type_cancel -> {
                        cameraCallback.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
                    }

                    else -> {}
                }
            }
            photoDialog.show()
        } else {
            // At most one of these three flags is true here, so at most one source opens.
            if (isShowAlbum) showPhoto(context, maxPhoto, cameraCallback)
            if (isShowCamera) showShoot(context, maxPhoto, cameraCallback)
            if (isShowFromFile) chrooseFile(context, maxPhoto, cameraCallback)
        }
    }

    /**
     * 拍照 / 相册 / 文件 选图，最多 maxSelectNum 张（isSingle 时 1 张）。文件选的图片同样按类型 1
     * （LocalMedia 列表）回调，compress 时先经 ImageCompressEngine 压缩；cut 不裁剪。
     */
    fun showMedia(
        context: AppCompatActivity,
        maxSelectNum: Int,
        isSingle: Boolean = false,
        cut: Boolean = false,
        compress: Boolean = false,
        cameraCallback: PictureSelectCallBack,
    ) {
        // With isSingle, the limit is 1 whatever maxSelectNum is. That limit also decides below
        // whether the document picker allows multiple selection.
        val max = if (isSingle) 1 else maxSelectNum
        val photoDialog = PhotoDialog(context)
        // The file option is always offered here, and its tap goes to chrooseImageFiles rather
        // than chrooseFile, so the caller gets a LocalMedia list instead of a raw ActivityResult.
        // Camera and album visibility are left to PhotoDialog's defaults.
        photoDialog.setShowFile(true)
        photoDialog.viewClick { _, position ->
            when (position) {
                PictureSelectCallBack.Type_Camera -> showShoot(context, max, cameraCallback)
                PictureSelectCallBack.Type_Pic -> showPhoto(context, max, cameraCallback)
                PictureSelectCallBack.Type_File -> chrooseImageFiles(context, max, compress, cameraCallback)
                PictureSelectCallBack.Type_cancel -> cameraCallback.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
                else -> {}
            }
        }
        photoDialog.show()
    }

    /**
     * 从文件中选图片（可多选），选中的文件转成 LocalMedia 列表
     */
    private fun chrooseImageFiles(
        context: AppCompatActivity,
        maxPhoto: Int,
        compress: Boolean,
        photoCallBack: PictureSelectCallBack,
    ) {
        // Replaces the shared callback, so the next launcher result is parsed here rather than
        // passed on raw. The incoming type and media arguments are ignored.
        callback = PictureSelectCallBack { _, result, _ ->
            val data = result?.data
            val uris = ArrayList<Uri>()
            val clip = data?.clipData
            // A multi-selection arrives in clipData. A single pick arrives only in data, so both
            // are checked.
            if (clip != null) {
                for (i in 0 until clip.itemCount) uris += clip.getItemAt(i).uri
            } else {
                data?.data?.let { uris += it }
            }
            val medias = ArrayList<LocalMedia>()
            // Any result other than RESULT_OK leaves medias empty, which is then reported as
            // Type_cancel.
            if (result?.resultCode == Activity.RESULT_OK) {
                // Extra picks are dropped. For example, five images chosen with maxPhoto 3 keep
                // the first three. A URI whose path FileUtils.getPath cannot resolve is skipped,
                // so fewer items than chosen may come back.
                uris.take(maxPhoto).forEach { uri ->
                    FileUtils.getPath(context, uri)?.let { path ->
                        medias += LocalMedia.create().apply {
                            this.path = path
                            realPath = path
                        }
                    }
                }
            }
            when {
                // Covers both a cancelled picker and picks that all failed to resolve to a path.
                medias.isEmpty() -> photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
                // The compressed list is delivered later from the engine's completion block, not
                // from this callback.
                compress -> ImageCompressEngine(1000).onStartCompress(context, medias) {
                    photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_Pic, null, it)
                }
                else -> photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_Pic, null, medias)
            }
        }
        (context as? BaseActivity)?.requestRxPermissions(
            R.string.lib_selectMedia_file,
            R.string.lib_selectMedia_file_subtitle,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (it) {
                // Only image MIME types are offered, and multiple selection is enabled only when
                // more than one image is allowed.
                registerForActivityResultFile?.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPhoto > 1)
                })
            } else {
                // On denial the caller still gets Type_cancel, so it is not left waiting. If the
                // context is not a BaseActivity, the permission request is skipped and no callback
                // fires at all.
                ToastLibUtils.show("请到手机 设置 中打开读写权限")
                photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
            }
        }
    }

    /**
     * @param context
     * @param maxPhoto 选择的图片数
     */
    fun showPhotoDialog(
        context: FragmentActivity,
        maxPhoto: Int,
        cameraCallback: PictureSelectCallBack,
        isShowFromFile: Boolean = false,
    ) {
        // Only the file option is set here. Camera and album visibility stay at PhotoDialog's
        // defaults.
        val photoDialog = PhotoDialog(context)
        photoDialog.setShowFile(isShowFromFile)
        photoDialog.viewClick { _, position ->
            when (position) {
                PictureSelectCallBack.Type_Camera -> {
                    showShoot(context, maxPhoto, cameraCallback)
                }

                PictureSelectCallBack.Type_Pic -> {
                    showPhoto(context, maxPhoto, cameraCallback)
                }

                PictureSelectCallBack.Type_File -> {
                    chrooseFile(context, maxPhoto, cameraCallback)
                }

                PictureSelectCallBack.Type_cancel -> {
                    cameraCallback.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
                }

                else -> {}
            }
        }
        photoDialog.show()
    }


    /**
     * 拍摄
     */
    fun showShoot(
        context: FragmentActivity,
        maxPhoto: Int,
        photoCallBack: PictureSelectCallBack,
    ) {
        (context as? BaseActivity)?.requestRxPermissions(
            R.string.lib_selectMedia_camera,
            R.string.lib_selectMedia_camera_subtitle,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            // Needs both camera and storage-write permission. On success, the captured image is
            // compressed and returned as a Type_Pic list, and closing the camera yields
            // Type_cancel.
            if (it) {
                //选择图片的引擎
                PictureSelector.create(context as AppCompatActivity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(ImageCompressEngine(1000)) //进行图片压缩
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            photoCallBack.onCameraCallBack(
                                PictureSelectCallBack.Type_Pic,
                                null,
                                result
                            )
                        }

                        override fun onCancel() {
                            photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
                        }
                    })
            } else {
                ToastLibUtils.show("请到手机 设置 中打开相机拍照权限和读写权限")
                photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
            }
        }
    }


    /**
     * 文件预览
     */
    fun chrooseFile(
        context: FragmentActivity,
        maxPhoto: Int,
        callback: PictureSelectCallBack,
    ) {
        // Stored so that the launcher registered in initRegister can deliver the raw
        // ActivityResult as Type_File. A later chrooseFile or chrooseImageFiles call replaces it.
        this.callback = callback
        (context as? BaseActivity)?.requestRxPermissions(
            R.string.lib_selectMedia_file,
            R.string.lib_selectMedia_file_subtitle,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (it) {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    // Accepts any MIME type, and no multiple-selection extra is set, so a single
                    // document is returned.
                    type = "*/*"
                    //设置类型，我这里是任意类型，任意后缀的可以这样写。
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // Nothing is launched when initRegister has not run.
                registerForActivityResultFile?.launch(intent)
            } else {
                ToastLibUtils.show("请到手机 设置 中打开相机拍照权限和读写权限")
                callback.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
            }
        }
    }

    /**
     * 选择照片
     */
    fun showPhoto(
        context: FragmentActivity,
        maxPhoto: Int,
        photoCallBack: PictureSelectCallBack,
    ) {
        (context as? BaseActivity)?.requestRxPermissions(
            R.string.lib_selectMedia_file,
            R.string.lib_selectMedia_file_subtitle,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (it) {
                // Opens the image-only gallery with 1 to maxPhoto selections, four columns, no
                // camera tile and GIFs hidden. The chosen items pass through the same compression
                // engine as the camera path.
                PictureSelector
                    .create(context as AppCompatActivity)
                    .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(maxPhoto)
                    .setMinSelectNum(1)
                    .setImageSpanCount(4)
                    .isDisplayCamera(false)
                    .setCompressEngine(ImageCompressEngine(1000))
                    .setEditMediaInterceptListener(null)
                    .isGif(false)//是否可选gif
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>) {
                            photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_Pic, null, result)
                        }

                        override fun onCancel() {
                            photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
                        }
                    })
            } else {
                ToastLibUtils.show("请到手机 设置 中打开相机拍照权限和读写权限")
                photoCallBack.onCameraCallBack(PictureSelectCallBack.Type_cancel, null, null)
            }
        }
    }

    /**
     * 过滤数组结合
     *
     * @param result
     * @return
     */
    fun filterArrayList(result: List<LocalMedia?>?): ArrayList<String> {
        // Collects one existing absolute path per usable item. Null input gives an empty list.
        val finalResult = ArrayList<String>()
        // Any exception, including one from a null element, stops the loop. The paths gathered so
        // far are still returned.
        if (null != result) try {
            for (localMedia in result) {
                var picutrePath = ""
                // Priority is compressed path, then crop path, then the original path. When an
                // item is both cropped and compressed, the compressed path wins. An empty chosen
                // path falls back to path.
                if (localMedia!!.isCut) {
                    picutrePath = localMedia.cutPath
                }
                if (localMedia.isCompressed) {
                    picutrePath = localMedia.compressPath
                }
                if (TextUtils.isEmpty(picutrePath)) {
                    picutrePath = localMedia.path
                }
                // Items whose file cannot be resolved are dropped, so the output can be shorter
                // than the input.
                val finalPath = getFinalPath(picutrePath)
                if (null != finalPath) {
                    finalResult.add(finalPath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return finalResult
    }

    // 处理返回数据，得到存在的文件的绝对路径
    private fun getFinalPath(picutrePath: String): String? {
        if (TextUtils.isEmpty(picutrePath)) return null
        var file: File? = null
        // A content URI is turned into a filesystem path and kept only if that file exists. For
        // example, an unresolvable URI or a deleted file yields null.
        if (PictureMimeType.isContent(picutrePath)) {
            val path1 = FileUtils.getPath(
                BaseApplication.instance,
                Uri.parse(picutrePath)
            )
            if (!TextUtils.isEmpty(path1)) {
                file = File(path1)
                if (!file.exists()) {
                    file = null
                }
            }
        } else {
            // Plain paths are resolved by FileUtils.getFileByPath. Its null result also leads to
            // null here.
            file = FileUtils.getFileByPath(picutrePath)
        }
        return if (null != file) {
            file.absolutePath
        } else null
    }

    /**
     * 判断文件是支持的jpg,pdf
     * @param filePath
     * @return
     */
    fun isJpgAndPDF(filePath: String): Boolean {
        // The match is on the raw suffix after lowercasing with the default locale, with no dot
        // required. For example, "Scan.PDF" and "photo.JPEG" are accepted, and so is any name
        // ending in those letters.
        val temp: String = filePath.toLowerCase()
        return temp.endsWith("pdf") || temp.endsWith("jpg") || temp.endsWith("jpeg") ||
                temp.endsWith("png")
    }

    /**
     * 文件只支持jpg
     * @param filePath
     * @return
     */
    fun isJpg(filePath: String): Boolean {
        // Accepts bmp, jpg, jpeg and png suffixes, case-insensitively, using the same suffix-only
        // test.
        val temp: String = filePath.toLowerCase()
        return temp.endsWith("bmp") || temp.endsWith("jpg") || temp.endsWith("jpeg") ||
                temp.endsWith("png")
    }

    /**
     * 文件是pdf
     * @param filePath
     * @return
     */
    fun isPDF(filePath: String): Boolean {
        val temp: String = filePath.toLowerCase()
        // Case-insensitive suffix check. For example, "REPORT.Pdf" returns true.
        if (temp.endsWith("pdf")) {
            return true
        }
        return false
    }


}

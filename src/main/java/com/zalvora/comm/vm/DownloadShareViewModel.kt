/*
 * Downloads a list of files at the same time into a folder under the public Downloads directory
 * and, when asked, shares them to a fixed set of external apps through the system chooser.
 * downloadOriginalShareFile starts one IO job per item and waits for each in turn. It keys each
 * result by list index plus URL, and shareZip builds the same key again to collect the files in
 * input order. Image-only lists can be shared directly; otherwise everything is zipped into one
 * archive in the same folder. originalShareFile turns files into URIs, which shareUris wraps in
 * intents limited to SHARE_APPS_LIST entries.
 */
package com.zalvora.comm.vm

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope

import com.zalvora.base.viewmodel.BaseViewModel
import com.zalvora.comm.bean.DownloadBean
import com.zalvora.media.download.DownloadKey
import com.zalvora.media.download.DownloadResult
import com.zalvora.media.download.FileDownloadManager
import com.zalvora.media.download.FileNameUtils
import com.zalvora.media.download.FileSDCardUtil
import com.zalvora.net.exception.GlobalNetErrorHandler
import com.zalvora.utils.FormatStrUtils
import com.zalvora.log.LogUtilsLib
import com.zalvora.utils.ZipUtils

import java.io.File

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class DownloadShareViewModel : BaseViewModel() {

    /**
     * Each entry is a package name and an activity class name. isInFilterList uses contains on
     * both, so an activity is kept when its package and class contain the two strings of any one
     * entry.
     */
    val SHARE_APPS_LIST = arrayOf(
            //微信
            arrayOf("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
            arrayOf("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"),
            arrayOf("com.tencent.minihd.qq", "com.tencent.mobileqq.activity.JumpActivity"),
            arrayOf("com.alibaba.android.rimet", "com.alibaba.android.rimet.biz.BokuiActivity"),
            arrayOf("com.tencent.wework", "com.tencent.wework.launch.AppSchemeLaunchActivity"),
            arrayOf("com.ss.android.lark", "com.ss.android.lark.share.impl.systemshare.ShareActivity"),
            arrayOf("com.tencent.tim", "com.tencent.mobileqq.activity.JumpActivity"))

    /**
     * Mutable subfolder name, read both for every DownloadKey and for the zip folder, so changing
     * it between calls moves where files and archives land.
     */
    var duolaDir = "DL"

    /**
     * 共同下载原始文件，可选，分享，分享的类型，是否需要打包，打包的名称（非必填）
     */
    fun downloadOriginalShareFile(context: Context, urls: ArrayList<DownloadBean>, needShare: Boolean, shareTitle: String?, needShareZip: Boolean, shareZipGroupName: String?) {

        // Failures inside the try below are caught there; this handler sees what escapes it and
        // dismisses the dialog itself, because the disDialog at the end would not run.
        viewModelScope.launch(GlobalNetErrorHandler { e ->
            disDialog()
            showToast(e.message)

        }) {
            showDialog("文件下载")
            // supervisorScope stops one failed download from cancelling its siblings. Its
            // exception surfaces at await, where the try catches it and skips the rest of the
            // awaits, but the scope still waits for the other jobs before returning.
            supervisorScope {
                try {
                    val fileResults = ArrayList<Deferred<DownloadResult?>>()
                    val rootPath = FileSDCardUtil.getInstance().getPublickDiskFileDirAndroid9(Environment.DIRECTORY_DOWNLOADS)
                    val downloadResultsMap = HashMap<String, DownloadResult>()
                    for ((index, it) in urls.withIndex()) {
                        val downloadJob = async {
                            withContext(Dispatchers.IO) {
                                // The tag is index plus URL, for example "0" + "u" gives "0u". The
                                // same URL listed twice gets two entries, and shareZip must build
                                // this exact string to find the result.
                                val downloadKey = DownloadKey(index.toString() + it.url, it.url, it.name

                                        , rootPath, duolaDir)
                                val syncDownload = FileDownloadManager.getInstance().syncDownload(downloadKey, null)
                                DownloadResult(downloadKey, syncDownload)
                            }
                        }

                        fileResults.add(downloadJob)
                    }
                    //等待下载完成
                    for (job in fileResults) {
                        // Jobs run at the same time but are awaited in launch order. A null result
                        // is left out of the map and is later skipped when sharing.
                        val result = job.await()
                        if (result != null) {
                            downloadResultsMap[result.downloadKey.getTAG()] = result
                        }
                    }

                    //需要分享
                    if (needShare) {
                        // shareZip suspends inside this try, so errors from zipping also end in a
                        // toast.
                        shareZip(urls, downloadResultsMap, needShareZip, context, shareTitle, rootPath, shareZipGroupName)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast(e.message)
                }
            }
            // Reached only after supervisorScope returns, meaning every download job has finished.
            disDialog()
        }

    }

    private suspend fun shareZip(urls: java.util.ArrayList<DownloadBean>, downloadResultsMap: HashMap<String, DownloadResult>, needShareZip: Boolean, context: Context, shareTitle: String?, rootPath: String, shareZipGroupName: String?) {
        // Files are gathered in the order of urls, not in the order downloads completed.
        val resultFiles = ArrayList<File>()
        for ((index, it) in urls.withIndex()) {
            val result = downloadResultsMap[index.toString() + it.url]
            if (result != null) {
                resultFiles.add(result.file)
                LogUtilsLib.d(TAG, "压缩路径 $index${result.file.absolutePath}")
            }
        }

        val isImg = isImageFile(urls)
        // Files are sent one by one only when zipping is off and every name ends in JPG, JPEG or
        // PNG. One other name, or a null or empty name, forces the zip branch, so
        // ["a.png","b.pdf"] is zipped even with needShareZip false.
        if (!needShareZip && isImg) {
            originalShareFile(context, shareTitle, resultFiles, "*/*")

        } else {
            // This is the same folder the downloads were written to, so the archive sits beside
            // them.
            var dir=rootPath + File.separator + duolaDir
            if (!File(dir).exists()) {
                File(dir).mkdirs()
            }
            //利用zip压缩
            val zipfile =getZipFile(shareZipGroupName,dir)


            withContext(Dispatchers.IO) { ZipUtils.zipFiles(resultFiles, zipfile, null) }

            LogUtilsLib.d(TAG, "压缩的文件大小： ${FormatStrUtils.getFormatDiskSizeStr(zipfile.length())}")
            // An archive that was not written or came out empty leads to no share at all.
            if (zipfile.exists() && zipfile.length() > 0) {

                val zipList=ArrayList<File>()
                zipList.add(zipfile)
                originalShareFile(context, shareTitle, zipList, "*/*")
            }

        }
    }

    /**
     * A null name becomes the default and is passed through getSafeName. ".zip" is added only when
     * the uppercased name has no ".ZIP" anywhere, so "photos" becomes "photos.zip" while
     * "a.zip.bak" stays unchanged.
     */
    private fun getZipFile(
            zipgroupName: String?,
            dir: String
    ): File {

        var zipName = zipgroupName ?: "压缩包.zip"
        zipName = FileNameUtils.getSafeName(zipName)
        val upperCase = zipName.toUpperCase()
        if (!upperCase.contains(".ZIP")) {
            zipName += ".zip"
        }
        return File(dir, zipName)
    }


    /**
     * Returns true for an empty list, because the loop never runs.
     */
    fun isImageFile(filenames: ArrayList<DownloadBean>): Boolean {
        var isImage = true
        for (i in filenames) {
            if (TextUtils.isEmpty(i.name)) {
                isImage = false
                break
            }
            val toUpperCase = i.name?.toUpperCase()
            if (TextUtils.isEmpty(toUpperCase)) {
                isImage = false
                break
            }
            // Uppercasing makes the suffix check case-insensitive: "x.Jpeg" passes, "x.gif" does
            // not.
            if (toUpperCase?.endsWith(".JPG") != true && toUpperCase?.endsWith(".JPEG") != true && toUpperCase?.endsWith(".PNG") != true) {
                isImage = false
                break
            }
        }
        return isImage
    }


    /**
     * 通过过滤后的第三方应用分享文件
     */
    fun originalShareFile(context: Context, shareTitle: String?, files: ArrayList<File>, contentType: String) {
        try {
            var dataString = "分享文件"

            // Only null falls back to the default label; an empty title is kept as it is.
            if (shareTitle != null) {
                dataString = shareTitle
            }

            val imageUris: ArrayList<Uri> = ArrayList()

            // From API 24 a file URI cannot be put in an intent, so a FileProvider content URI is
            // used. Its authority is package name plus ".fileprovider", and getUriForFile throws
            // for a file outside that provider's paths; the catch below then swallows the error
            // and nothing is shared.
            if (Build.VERSION.SDK_INT >= 24) {
                for (f in files) {
                    val imageContentUri = FileProvider.getUriForFile(context
                            ,
                            context.applicationContext
                                    .packageName + ".fileprovider",
                            f)
                    imageUris.add(imageContentUri)
                    LogUtilsLib.d(TAG, "${imageContentUri.toString()}： originalShareImage文件路径 ${f.absolutePath}")
                }

            } else {
                for (f in files) {
                    imageUris.add(Uri.fromFile(f))
                }
            }
            shareUris(imageUris, contentType, dataString,context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Activities are queried with a bare ACTION_SEND of the content type. So the list holds
     * receivers of a single send, even when the intent actually built is SEND_MULTIPLE.
     */
    private fun shareUris(imageUris: ArrayList<Uri>, contentType: String, title: String,context: Context) {
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.setType(contentType)

        val resInfo = context.packageManager.queryIntentActivities(sendIntent, 0)
        if (resInfo.isNotEmpty()) {
            val targetedShareIntents: ArrayList<Intent> = ArrayList()
            for (info in resInfo) {
                val activityInfo = info.activityInfo
                LogUtilsLib.d(TAG, "labelRes：" + activityInfo.labelRes + "过滤包名：" + activityInfo.packageName + " 类名：" + activityInfo.name)
                if (isInFilterList(activityInfo.packageName, activityInfo.name)) {
                    val chooserIntent = Intent()
                    chooserIntent.setPackage(activityInfo.packageName)
                    chooserIntent.setComponent(ComponentName(activityInfo.packageName, activityInfo.name))
                    // One URI goes out as ACTION_SEND with a single EXTRA_STREAM; two or more go
                    // out as ACTION_SEND_MULTIPLE with the whole list.
                    if (imageUris.size == 1) {
                        chooserIntent.apply {
                            setAction(Intent.ACTION_SEND)
                            setType(contentType)
                            putExtra(Intent.EXTRA_STREAM, imageUris[0]) //传1个文件
                        }
                    } else {
                        chooserIntent.apply {
                            setAction(Intent.ACTION_SEND_MULTIPLE)
                            setType(contentType)
                            putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris) //传多个文件
                        }
                    }
                    targetedShareIntents.add(chooserIntent)
                }
            }
            if (targetedShareIntents.size == 0) {
                return
            }
            // The first matching intent becomes the chooser target and the rest go into
            // EXTRA_INITIAL_INTENTS, so each matching app is offered once. With no match the
            // method returns and nothing is shown.
            val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), title)
                    ?: return
            // 添加第三方的应用到这个分享的Intent中
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray())
            // The grant flags are set on the chooser wrapper, not on each per-app intent built
            // above.
            chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                // A failure to start the chooser is ignored without any message.
                context.startActivity(chooserIntent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A null name never matches. The loop returns true at the first entry whose package and class
     * strings are both contained.
     */
    private fun isInFilterList(pkgName: String?, className: String?): Boolean {
        if (pkgName == null || className == null) {
            return false
        }
        for (i in SHARE_APPS_LIST.indices) {
            if (pkgName.contains(SHARE_APPS_LIST[i][0]) && className.contains(SHARE_APPS_LIST[i][1])) {
                return true
            }
        }
        return false
    }

}

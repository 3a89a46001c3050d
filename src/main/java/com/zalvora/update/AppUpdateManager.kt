/*
 * Downloads files with OkDownload into one app directory and, once a download completes and its
 * MD5 checks out, installs it as an APK. Each DownloadBean is stored in downLoading under its id,
 * and the same id becomes the task tag, so every OkDownload callback can find its bean again.
 * Callbacks are forwarded to the single onDownLoadListener, which should be set before
 * startDownload to receive them. The entry is removed when the task ends, whatever the cause.
 */
package com.zalvora.update

import android.os.Environment
import com.zalvora.baseapp.BaseApplication
import com.zalvora.update.bean.DownloadBean
import com.zalvora.utils.AppUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.File
import java.security.MessageDigest

object AppUpdateManager{
    /**
     * Uses the external Downloads directory if available, otherwise internal filesDir; stays empty
     * when BaseApplication.instance is null, and init then creates no directory.
     */
    private var fileRoot =  BaseApplication.instance?. let{
        it.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath?:
        it.filesDir.absolutePath
    } ?: ""

    /**
     * One listener is shared by all downloads; assigning a new one replaces the old, and null
     * silently drops callbacks.
     */
    var onDownLoadListener: OnDownLoadListener? = null

    /**
     * Keyed by DownloadBean.id, which equals task.tag, so lookups in the callbacks can return null
     * once an entry is removed.
     */
    val downLoading: MutableMap<Long, DownloadBean> by lazy {
        mutableMapOf<Long,DownloadBean>()
    }

    private val downloadListener: DownloadListener1 by lazy {
        object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                onDownLoadListener?.onStart(downLoading[task.tag])
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // A fraction from 0 to 1, e.g. 512 of 2048 bytes gives 0.25; with totalLength 0
                // the double division yields NaN or Infinity instead of throwing.
                val progress = 1.0*currentOffset/totalLength
                //更新下载进度
                downLoading[task.tag]?.run {
                    this.progress = progress

                }
               onDownLoadListener?.onProgress(downLoading[task.tag])

            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                val bean = downLoading[task.tag]
                when(cause){
                    EndCause.COMPLETED -> {
                        val expectedMd5 = bean?.md5
                        // A null bean or blank md5 skips verification and installs directly.
                        if (expectedMd5.isNullOrBlank() || md5Matches(task.file, expectedMd5)) {
                            onDownLoadListener?.onSuccess(bean)
                            onDownLoadListener?.onInstall(bean)
                            AppUtils.installApk(BaseApplication.instance,task.file)
                        } else {
                            // The rejected file is deleted so a later task with the same url and
                            // name, built with setPassIfAlreadyCompleted, downloads it again.
                            task.file?.delete()
                            onDownLoadListener?.onFail(bean)
                        }
                    }

                    EndCause.CANCELED->{
                        onDownLoadListener?.onCancel(bean)
                    }
                    EndCause.ERROR->{
                        onDownLoadListener?.onFail(bean)
                    }
                    else->{
                        onDownLoadListener?.onFail(bean)
                    }
                }
                // Runs for every end cause, so the map only holds unfinished downloads.
                downLoading.remove(task.tag)
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

            }

        }
    }

    init {
        if (fileRoot.isNotEmpty()){
            File(fileRoot).apply {
                if (!exists()){
                    mkdirs()
                }
            }
        }
        // Global limit in OkDownload's dispatcher: at most five tasks run at once.
        DownloadDispatcher.setMaxParallelRunningCount(5)
    }

    private fun md5Matches(file: File?, expectedMd5: String): Boolean {
        // A missing file or a directory counts as a mismatch.
        if (file == null || !file.isFile) return false
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // Two lowercase hex digits per byte; the comparison ignores case and surrounding
            // spaces of the expected value.
            val actual = digest.digest().joinToString("") { "%02x".format(it) }
            actual.equals(expectedMd5.trim(), ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun startDownload(downloadBean: DownloadBean){
        // Registered before enqueue so taskStart already finds the bean.
        downLoading[downloadBean.id] = downloadBean
        val builder = DownloadTask.Builder(downloadBean.url, fileRoot, downloadBean.fileName)
        // Progress callbacks come at most every 500 ms and are delivered on the UI thread.
        val task = builder.setPassIfAlreadyCompleted(true)
            .setMinIntervalMillisCallbackProcess(500)
            .setAutoCallbackToUIThread(true).build().apply {
                tag = downloadBean.id
            }
        task.enqueue(downloadListener)
    }

    fun isDownLoading(downloadBean: DownloadBean):Boolean{
        // Builds the same task as startDownload without enqueuing it, so StatusUtil can match it
        // by url, directory and file name.
        val builder = DownloadTask.Builder(downloadBean.url, fileRoot, downloadBean.fileName)
        return StatusUtil.isSameTaskPendingOrRunning(builder.setPassIfAlreadyCompleted(true)
                .setMinIntervalMillisCallbackProcess(500)
                .setAutoCallbackToUIThread(true).build())
    }

    fun isShouldContinue(downloadBean: DownloadBean):Boolean{
        try {
            // Non-null info means saved breakpoint data exists for this url and file; errors count
            // as false.
            val currentInfo = StatusUtil.getCurrentInfo(downloadBean.url, fileRoot, downloadBean.fileName)
                return currentInfo != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    interface OnDownLoadListener{
        fun onStart(bean: DownloadBean?)

        fun onProgress(bean: DownloadBean?)

        fun onInstall(bean: DownloadBean?)

        fun onSuccess(bean: DownloadBean?)

        fun onCancel(bean: DownloadBean?)

        fun onFail(bean: DownloadBean?)
    }
}

/*
 * Bootstraps the app process in two stages. Every process sets up storage, screen-size adaptation,
 * routing and config. Only the main process then installs this class as the crash handler and
 * starts a background thread for pinyin, push, link matching, route mappings and network
 * listening. SDKs that need user consent start through initOtherSDK only when stored consent
 * exists and its version is current, and a repeated call does nothing. As the default
 * uncaught-exception handler, the class drops one watchdog timeout case and passes every other
 * crash to the handler that was installed before it.
 */
package com.talvalix

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.amap.api.location.AMapLocationClient
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import com.zalvora.baseapp.BaseApplication
import com.zalvora.baseapp.CommonApplication
import com.zalvora.config.RunningEnv
import com.zalvora.constants.Constants
import com.zalvora.router.MappingPath
import com.zalvora.utils.AppUtils
import com.zalvora.utils.KV
import com.zalvora.log.LogUtilsLib
import com.zalvora.utils.Utils
import com.mob.MobSDK
import com.qmuiteam.qmui.link.QMUILinkify
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

class DriverApplication : CommonApplication(), Thread.UncaughtExceptionHandler {


    companion object {

        // 刷新头部配置
        init {
            // Runs once when the class is loaded, so every SmartRefreshLayout created afterwards
            // gets a classic header unless it sets its own.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                ClassicsHeader(context)
            }
        }

        const val TAG = "Application_Start"

        /**
         * Reads the first line of /proc/<pid>/cmdline and returns it trimmed, or null when reading
         * throws; the reader is closed on every path and a failing close is only printed.
         */
        private fun getProcessName(pid: Int): String? {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                return trim(reader.readLine())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
            return null
        }

        private fun trim(text: String?): String? {
            var text: String? = text ?: return null
            if (!TextUtils.isEmpty(text)) {
                text = text!!.trim { it <= ' ' }
            }
            return text
        }

    }


    /**
     * Keeps initOtherSDK to a single run; it is set only after both the UI and non-UI init work
     * have been started or scheduled.
     */
    private var otherSDKInitialized = false
    /**
     * The handler that was in place before this class registered itself; uncaughtException passes
     * on to it everything it does not drop.
     */
    private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    override fun onCreate() {
        super.onCreate()
        // Collection is switched off before any consent check; initPush switches it back on, but
        // only on the main process.
        JCollectionAuth.setAuth(this, false)
        Utils.init(this)
        // MMKV must be initialized before any KV read, such as the privacy flags read on the
        // background thread below.
        val rootDir: String = MMKV.initialize(this)
        LogUtilsLib.d(TAG, "rootDir:$rootDir")
        initAutoSize()
        initRoute()
        initConfig()

        // Secondary processes stop here, so they get neither the crash handler nor push, pinyin or
        // the consent-gated SDKs.
        if (!AppUtils.inMainProcess(this)) {
            return
        }

        // The previous handler is saved first so uncaughtException can still pass crashes on.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)

        // 运行在子线程中
        Thread {

            // Pinyin is configured with the CnCityDict lexicon before any other work on this
            // thread.
            Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)))

            // 推送初始化
            initPush()

            // qmui 解析
            initQMUIWebPattern()

            // 修复部分机型 FinalizerWatchdogDaemon 超时异常
            fixTimeoutException()

            // 路由 mapping 初始化
            MappingPath.initMapping()
            MappingPath.initFragmentPath()

            // 网络切换监听
            netWorkChangeListener()
            // Consent counts only if the stored version is not older than the current protocol
            // version. For example, a stored 1 (the default when absent) against a current 2 gives
            // privacyModify true, so the consent-gated SDKs are not started here.
            val isAgree = KV.getBoolean("USER_PRIVACY_KEY", false)
            val privacyVersion = KV.getInt("USER_PRIVACY_VERSION_KEY", 1)
            val currentPrivacyVersion = Constants.Library.USER_PRIVACY_PROTOCAL_VERSION
            val privacyModify = (currentPrivacyVersion > privacyVersion)
            if (isAgree && !privacyModify) {
                initOtherSDK()
            }
        }.start()
    }


    /**
     * 初始化推送
     */
    private fun initPush() {
        // Turns on JPush debug mode, re-enables collection authorization, initializes push and
        // logs the registration ID.
        JPushInterface.setDebugMode(true)
        JCollectionAuth.setAuth(this, true)
        JPushInterface.init(this)
        Log.e("JIGUANG-JPush", "RegistrationID:" + JPushInterface.getRegistrationID(this@DriverApplication))
    }


    /**
     * 设置 QMUI 网址匹配规则
     */
    private fun initQMUIWebPattern() {
        QMUILinkify.setWebUrlMatcher {
            Pattern.compile("((http[s]?|ftp)://[a-zA-Z0-9.-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.~!@#\$%^&*+?:_/=<>-]*)?)|(dlys://[a-zA-Z]+)|(www\\.[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.~!@#\$%^&*+?:_/=<>-]*)?)")
        }
    }

    /**
     * Starts the consent-dependent SDKs: X5, Bugly, and the MobSDK and AMap privacy
     * acknowledgements. UI setup runs on the main thread and the rest off it. When called on the
     * main thread, UI setup runs inline and the rest runs on a new thread. When called from
     * another thread, UI setup is posted to the main looper and the rest runs on the calling
     * thread.
     */
    fun initOtherSDK() {
        if (otherSDKInitialized) {
            return
        }

        val sdkInit = Runnable {
            initX5()
            initBugly()
            MobSDK.submitPolicyGrantResult(true)
            AMapLocationClient.updatePrivacyShow(BaseApplication.instance, true, true)
            AMapLocationClient.updatePrivacyAgree(BaseApplication.instance, true)
        }

        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            initUiSDK()
            Thread(sdkInit).start()
        } else {
            Handler(Looper.getMainLooper()).post {
                initUiSDK()
            }
            sdkInit.run()
        }
        otherSDKInitialized = true
    }

    /**
     * 初始化分辨率适配
     */

    private fun initAutoSize() {
        AutoSize.checkAndInit(this)
        // Keeps the system font-scale setting out of AutoSize's text sizing.
        AutoSizeConfig.getInstance().isExcludeFontScale = true
    }

    /**
     * 初始化UI 库
     *
     */
    private fun initUiSDK() {
   }


    /**
     * Configures Bugly with channel, version, package name, a report delay of 10000 and ANR
     * monitoring. The process is marked as the upload process only when its name equals the
     * package name or could not be read, so secondary processes are not marked.
     */
    private fun initBugly() {
        // 获取当前包名
        val packageName = packageName
        // 获取当前进程名
        val processName = getProcessName(Process.myPid())
        // 设置是否为上报进程
        val strategy = CrashReport.UserStrategy(this)
        strategy.appChannel = RunningEnv.getPlatformChannel()
        strategy.appVersion = RunningEnv.APP_VERSION
        strategy.appPackageName = packageName
        strategy.appReportDelay = 10000


        strategy.setEnableANRCrashMonitor(true)
        strategy.isUploadProcess = (processName == null || processName == packageName)
        // 初始化Bugly
        val debugLog: Boolean = false
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", debugLog, strategy)
    }


    /**
     * Applies only when the brand, lowercased, contains "oppo" or "360" and the device is below
     * Android N, so "OPPO" matches. It reflectively fetches the FinalizerWatchdogDaemon singleton
     * and invokes the stop method declared on its superclass. Any reflection failure is printed
     * and ignored.
     */
    private fun fixTimeoutException() {
        try {
            if (TextUtils.isEmpty(Build.BRAND)) {
                return
            }
            var result = Build.BRAND
            result = result.lowercase()
            if ((result.contains("oppo") || result.contains("360")) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val FinalizerWatchdogDaemonClazz: Class<*> = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val FinalizerWatchdogDaemonClazzSuperClazz: Class<*> = FinalizerWatchdogDaemonClazz.superclass!!
                val methodStop: Method = FinalizerWatchdogDaemonClazzSuperClazz.getDeclaredMethod("stop")
                methodStop.isAccessible = true
                val fieldINSTANCE: Field = FinalizerWatchdogDaemonClazz.getDeclaredField("INSTANCE")
                fieldINSTANCE.isAccessible = true
                methodStop.invoke(fieldINSTANCE.get(null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 忽略 FinalizerWatchdogDaemon 的超时异常，其余交给默认处理器
     *
     * @param t 当前线程
     * @param ex 异常信息
     */
    override fun uncaughtException(t: Thread, ex: Throwable) {
        // A drop returns without delegating. When no earlier handler existed, other throwables
        // also end here, and anything thrown by the delegate is caught and printed.
        try {
            if ("FinalizerWatchdogDaemon" == t.name && ex is TimeoutException) {
                return
            }
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler?.uncaughtException(t, ex)
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }


    /**
     * Enables the speedy class loader and dex loader service options before initializing the X5
     * environment; the pre-init and download/install callbacks only log their results.
     */
    private fun initX5() {
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        //x5内核初始化回调
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5Core: Boolean) {
                //初始化结果
                LogUtilsLib.d("initX5", " onViewInitFinished is $isX5Core")
            }

            override fun onCoreInitFinished() {
                LogUtilsLib.d("initX5", "onCoreInitFinished")
            }
        }
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(i: Int) {
                LogUtilsLib.d("initX5", " onDownloadFinish  $i")
            }

            override fun onInstallFinish(i: Int) {
                LogUtilsLib.d("initX5", " onInstallFinish  $i")
            }

            /**
             * 下载 进度监听
             */
            override fun onDownloadProgress(i: Int) {
                LogUtilsLib.d("initX5", " onDownloadProgress  $i")
            }
        })
        QbSdk.initX5Environment(this, cb)
    }

}

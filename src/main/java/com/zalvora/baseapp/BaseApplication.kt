/*
 * Sets up the application: it installs MultiDex, publishes the running instance, and records live
 * activities through lifecycle callbacks so callers can read them or finish the newest ones. A
 * companion keeps the chosen status bar mode and switches the status bar content colour on
 * request. Font scaling is pinned to 1 each time resources are fetched, and a block-detection
 * context uses a three-second threshold.
 */
package com.zalvora.baseapp

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.github.moduth.blockcanary.BlockCanaryContext
import com.zalvora.listener.ActivityLifecycleListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.squareup.leakcanary.RefWatcher
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.JvmStatic

open class BaseApplication: MultiDexApplication() {
    private var watcher: RefWatcher? = null
    /**
     * Built lazily on its first use, which is the registration in onCreate.
     */
    private val mLifecycleCallbacks by lazy {   ActivityLifecycleCallbacksImp() }

    companion object {
        const val ModeBySystemSkin = -1  //系统默认

        const val LightMode = 1 //浅色模式（即黑色状态栏内容）

        const val DarkMode = 2  //深色模式（即白色状态栏内容）

        @JvmStatic
        var instance: BaseApplication? = null
            private set

        var currentModel = ModeBySystemSkin

        fun changeStatusBarMode(activity: Activity?, model: Int) {
            // ModeBySystemSkin (-1) leaves both the status bar and currentModel untouched. Other
            // values besides LightMode and DarkMode are stored but change nothing.
            if (ModeBySystemSkin == model) {
                return
            }
            currentModel = model
            when(model) {
                LightMode -> {
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                }
                DarkMode -> {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity)
                }

            }
        }
    }

    override fun onCreate() {
        MultiDex.install(this)
        super.onCreate()
        // Until onCreate reaches this line, instance stays null.
        instance = this
        registerActivityLifecycleCallbacks(mLifecycleCallbacks)

    }


    /**
     * Any fontScale other than 1 is reset, so text ignores the user's system font size;
     * updateConfiguration only runs when the scale differs.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        if (config.fontScale != 1f) {//非默认值
            config.fontScale = 1f
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    /**
     * 获取activity的容器
     */
    val activityList: List<Activity>
        get() = mLifecycleCallbacks.mList

    inner class AppBlockCanaryContext: BlockCanaryContext() {
        /**
         * A main-thread stall longer than 3 * 1000 = 3000 ms counts as a block.
         */
        override fun provideBlockThreshold(): Int  = 3 * 1000

        /**
         * The dump interval reuses the threshold, so it is also 3000 ms.
         */
        override fun provideDumpInterval(): Int {
            return provideBlockThreshold()
        }
    }


    /**
     * 监听App生命周期
     */
    private inner class ActivityLifecycleCallbacksImp: ActivityLifecycleListener() {

        /**
         * Activities are appended as they are created, so the newest sits at the end; the
         * synchronized wrapper guards single calls, not the whole loop in finishMultipleActivity.
         */
        var mList: MutableList<Activity>

        init {
            mList = Collections.synchronizedList(ArrayList<Activity>())
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            try {
                mList.add(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            try {
                mList.remove(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        /**
         * 关掉多少个Activity
         */
        fun finishMultipleActivity(finishNumber: Int) {
            try {
                // Example: with 5 activities and finishNumber 2, index is 3, and i runs from 4
                // down to 3, finishing the two newest. When the list holds finishNumber or fewer
                // entries, nothing is finished, so the oldest activity always survives. The loop
                // does not remove entries itself; they leave the list later in
                // onActivityDestroyed, so the indices stay valid while it runs.
                if (mList.size > finishNumber) {
                    var index = mList.size - finishNumber
                    //最后一个
                    var i = mList.size - 1
                    while (i >= index) {
                        mList[i].finish()
                        i--
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 退出多少个activity
     */
    fun finishMultipleActivity(finishNumber: Int) {
        // Negative counts are ignored; zero reaches the loop but finishes nothing.
        if (finishNumber < 0) return
        try {
            mLifecycleCallbacks.finishMultipleActivity(finishNumber)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

}

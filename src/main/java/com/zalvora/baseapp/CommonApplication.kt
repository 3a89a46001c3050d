/*
 * Extends the base application with setup steps for callers to invoke: routing initialisation,
 * environment and network configuration, and a connectivity watcher. The watcher keeps
 * isNetConnected in step with the system and posts a NetWorkStateChangeEvent on the default
 * EventBus whenever a network becomes available or is lost.
 */
package com.zalvora.baseapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.alibaba.android.arouter.launcher.ARouter
import com.zalvora.BuildConfig
import com.zalvora.event.NetWorkStateChangeEvent
import com.zalvora.evn.EnvmentManger
import org.greenrobot.eventbus.EventBus

open class CommonApplication: BaseApplication() {

    /**
     * Exposed as a plain Java field; it reads true until the first onLost arrives.
     */
    @JvmField
    var isNetConnected: Boolean = true

    /**
     * 配置路由
     */
    fun initRoute() {
        // Logging and debug mode are switched on only in debug builds, and before init so they
        // apply to it.
        if (BuildConfig.DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    /**
     * 配置网络请求
     */
    fun initConfig() {
        EnvmentManger.preInitEnvironment()
        EnvmentManger.initApiNetWork()
    }

    /**
     * 监听有没有网络
     */
    fun netWorkChangeListener() {
        try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request  = NetworkRequest.Builder().build()
            // The request stays registered for the life of the process; both callbacks run on a
            // connectivity thread rather than the main thread, so subscribers receive the events
            // on that thread unless they choose another.
            connectivityManager.requestNetwork(request,object: ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    isNetConnected = true
                    EventBus.getDefault().post(NetWorkStateChangeEvent(NetWorkStateChangeEvent.NetWorkAvailable))
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    isNetConnected = false
                    EventBus.getDefault().post(NetWorkStateChangeEvent(NetWorkStateChangeEvent.NetWorkLoss))
                }
            })
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
}

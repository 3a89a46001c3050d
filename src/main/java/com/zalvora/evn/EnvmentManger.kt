package com.zalvora.evn

import android.text.TextUtils
import com.zalvora.BuildConfig
import com.zalvora.cache.GlobalUser
import com.zalvora.net.OpenV2RetrofitManager
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

/**
 * Holds the hosts in use. preInitEnvironment must run before any of the lateinit hosts is read, or
 * the read throws.
 */
object EnvmentManger {

    lateinit var curreentHttpHost: String
    lateinit var curreentHost: String

    lateinit var curreentH5HttpHost: String
    lateinit var curreentH5Host: String

    const val HTTPS = "https://"
    const val HTTP = "http://"

    //测试环境
    const val TESTBASEURL = "app.delivery.example"

    //uat环境
    const val UATBASEURL = "app.delivery.example"

    //产品环境
    const val PRODUCTBASEURL = "app.delivery.example"

    //开发环境
    const val DEVBASEURL = "mock.apifox.cn"

    //h5测试环境
    const val H5TESTBASEURL = "app.delivery.example"

    //h5产品环境
    const val H5PRODUCTBASEURL = "app.delivery.example"

    //h5预发布环境
    const val H5UATBASEURL = "app.delivery.example"

    //h5开发环境
    const val H5DEVBASEURL = "mock.apifox.cn"

    /**
     * 初始化当前环境地址
     */
    fun preInitEnvironment() {
        if (BuildConfig.DEBUG) {
            curreentHost = GlobalUser.currentSelectEnvironment
            if (TextUtils.isEmpty(curreentHost)) {
                //缓存为空，则设置默认环境
                GlobalUser.saveCurrentSelectEnvironment(UATBASEURL)
                curreentHost = GlobalUser.currentSelectEnvironment
            }
            // An IP host, such as a custom debug server, gets plain http and uses the same address
            // for H5.
            if (isIP(curreentHost)) {
                //自定义调试环境使用ip,设置http请求
                curreentHttpHost = HTTP + curreentHost
                curreentH5Host = curreentHost
                curreentH5HttpHost = HTTP + curreentHost
            } else {
                curreentH5Host = getH5Host(curreentHost)
                //环境变量地址改为https请求
                curreentHttpHost = HTTPS + curreentHost
                curreentH5HttpHost = HTTPS + curreentH5Host
            }
        } else {
            //地址改为https请求
            curreentHost = PRODUCTBASEURL
            curreentHttpHost = HTTPS + curreentHost
            curreentH5Host = PRODUCTBASEURL
            curreentH5HttpHost = HTTPS + curreentH5Host
        }

    }

    // 获取域名（含端口，没有端口时只有域名）
    fun getHost(schema: String = HTTP, selectHost: String): String {
        val uri = getURI(schema, selectHost)
        return uri?.host.toString() + if (uri?.port == -1) "" else ":" + uri?.port
    }

    // 获取URL对象
    fun getURI(schema: String = HTTP, urlString: String): URI? {
        var uri: URI? = null

        try {
            uri = if (urlString.uppercase().startsWith("HTTP")) {
                URI(urlString)
            } else {
                URI(schema + urlString)
            }
        } catch (ignored: URISyntaxException) {
            // Malformed input returns null instead of throwing.
            ignored.printStackTrace()
        }

        return uri
    }

    /**
     * 验证是否为合法IP
     */
    fun isIP(temp: String): Boolean {
        val uri = getURI(HTTP, temp)
        val addr = uri?.host
        if (TextUtils.isEmpty(addr)) {
            return false
        }
        if (addr!!.length < 7 || addr.length > 15 || "" == addr) {
            return false
        }
        /**
         * 判断IP格式和范围
         */
        val rexp =
            "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}"
        val pat = Pattern.compile(rexp)
        val mat = pat.matcher(addr)
        return mat.find()
    }

    /**
     * 初始化apiNetwork
     */
    fun initApiNetWork() {
        OpenV2RetrofitManager.updateBaseUrl()
    }

    /**
     * 是否是线上环境
     */
    fun isProductEvn(): Boolean {
        return PRODUCTBASEURL == curreentHost
    }

    /**
     * 是否是ApiFox环境
     */
    fun isApiFoxEvn(): Boolean {
        return DEVBASEURL == curreentHost
    }


    /**
     * 改变交换Host地址
     */
    fun changeEvn(evn: String) {
        // Save before re-init, because debug builds read the host back from the cache. Retrofit is
        // updated only after the hosts are recomputed. Release builds always reset to production.
        GlobalUser.saveCurrentSelectEnvironment(evn)
        preInitEnvironment()
        initApiNetWork()
    }


    private fun getH5Host(evn: String): String {
        var host = PRODUCTBASEURL
        // A host not listed here falls back to the production H5 host.
        when (evn) {
            TESTBASEURL -> {
                host = H5TESTBASEURL
            }
            UATBASEURL -> {
                host = H5UATBASEURL
            }
            PRODUCTBASEURL -> {
                host = H5PRODUCTBASEURL
            }
            DEVBASEURL -> {
                host = H5DEVBASEURL
            }
        }
        return host
    }


    fun getWSUrl(): String {
        return "ws://" + curreentHost
    }

    fun getWebUrl(): String {
        return curreentHttpHost + "/"
    }


}

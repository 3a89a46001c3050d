/*
 * Works out which backend and H5 hosts the app talks to and keeps them as shared mutable state on
 * a singleton. preInitEnvironment fills the four lateinit host fields. In debug builds it uses the
 * saved selection, and otherwise it uses the product host. It must run before any getter or
 * isXxxEvn check reads those fields, or an UninitializedPropertyAccessException is thrown.
 * changeEvn saves a new selection, recomputes the fields and then refreshes the Retrofit base URL.
 */
package com.zalvora.evn

import android.text.TextUtils
import com.zalvora.BuildConfig
import com.zalvora.cache.GlobalUser
import com.zalvora.net.OpenV2RetrofitManager
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

object EnvmentManger {

    lateinit var currentHttpHost: String
    lateinit var currentHost: String

    lateinit var currentH5HttpHost: String
    lateinit var currentH5Host: String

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
        // In debug builds an empty saved selection is replaced by the UAT host and then read back
        // from GlobalUser, so later checks see the stored default.
        if (BuildConfig.DEBUG) {
            currentHost = GlobalUser.currentSelectEnvironment
            if (TextUtils.isEmpty(currentHost)) {
                //缓存为空，则设置默认环境
                GlobalUser.saveCurrentSelectEnvironment(UATBASEURL)
                currentHost = GlobalUser.currentSelectEnvironment
            }
            if (isIP(currentHost)) {
                //自定义调试环境使用ip,设置http请求
                currentHttpHost = HTTP + currentHost
                currentH5Host = currentHost
                currentH5HttpHost = HTTP + currentHost
            } else {
                currentH5Host = getH5Host(currentHost)
                //环境变量地址改为https请求
                currentHttpHost = HTTPS + currentHost
                currentH5HttpHost = HTTPS + currentH5Host
            }
        } else {
            //地址改为https请求
            currentHost = PRODUCTBASEURL
            currentHttpHost = HTTPS + currentHost
            currentH5Host = PRODUCTBASEURL
            currentH5HttpHost = HTTPS + currentH5Host
        }

    }

    // 获取域名（含端口，没有端口时只有域名）
    fun getHost(schema: String = HTTP, selectHost: String): String {
        val uri = getURI(schema, selectHost)
        // A port of -1 means the URI has none, so "example.com" gives "example.com" and
        // "example.com:8080" gives "example.com:8080".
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
        // find() accepts the pattern anywhere in the host rather than requiring a full match; the
        // first octet must be 1–255 and the others 0–255.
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
        return PRODUCTBASEURL == currentHost
    }

    /**
     * 是否是ApiFox环境
     */
    fun isApiFoxEvn(): Boolean {
        return DEVBASEURL == currentHost
    }


    /**
     * 改变交换Host地址
     */
    fun changeEvn(evn: String) {
        // The selection is saved first because preInitEnvironment reads it back from GlobalUser,
        // and Retrofit is refreshed only after the hosts are recomputed.
        GlobalUser.saveCurrentSelectEnvironment(evn)
        preInitEnvironment()
        initApiNetWork()
    }


    private fun getH5Host(evn: String): String {
        var host = PRODUCTBASEURL
        // The first branch whose constant equals evn wins, and an unmatched host falls back to the
        // product host.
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
        return "ws://" + currentHost
    }

    fun getWebUrl(): String {
        return currentHttpHost + "/"
    }


}

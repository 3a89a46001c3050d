/*
 * Holds the last location fix in memory, mirrored as JSON in KV storage, and answers address,
 * city, coordinate and code queries from it, with fixed fallbacks when none exists. The init block
 * loads any saved fix, and updateLocation replaces it.
 */
package com.zalvora.helper.location

import android.text.TextUtils
import com.zalvora.helper.location.bean.MapLocation
import com.zalvora.utils.GsonUtils
import com.zalvora.utils.KV

object GlobalLocation {
    private val SP_LOCAL_LOCATION = "LOCAL_LOCATION"

    private var location: MapLocation? = null

    /**
     * SP_LOCAL_LOCATION is declared above, so it is set before this runs; location is still null
     * here, so getLocation reads from KV.
     */
    init {
        location = getLocation()
    }

    /**
     * 获取地址信息
     */
    fun getAddress(): String {
        return location?.address ?: ""
    }

    /**
     * 城市信息
     */
    fun getCity(): String {
        return location?.city ?: "上海"
    }


    /**
     * 获取纬度信息
     */
    fun getLan(): Double {
        return location?.lan ?: 0.0
    }

    /**
     * 获取经度信息
     */
    fun getLon(): Double {
        return location?.lon ?: 0.0
    }

    /**
     * 获取地区编码
     */
    fun getAdCode(): String {
        return location?.adCode ?: "310100"
    }

    /**
     * 获取城市编码
     */
    fun getCityCode(): String {
        return location?.cityCode ?: "021"
    }

    fun getLocationStr(): String {
        location?.let {
            // Longitude comes first: lon 121.5 and lan 31.2 give "121.5,31.2"; with no fix the
            // result is empty.
            return "${it.lon},${it.lan}"
        }
        return ""
    }


    /**
     * 定位成功，定位方法，直接更新定位信息
     */
    fun updateLocation(location: MapLocation?) {
        // A null fix is ignored, which keeps the previous location.
        if (location == null) {
            return
        }
        try {
            this.location = location
            KV.saveStr(SP_LOCAL_LOCATION, GsonUtils.toJson(location))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取缓存保持中的信息
     */
    fun getLocation(): MapLocation? {
        location?.let {
            return location
        }

        val locationStr = KV.getStr(SP_LOCAL_LOCATION)

        if (TextUtils.isEmpty(locationStr)) {
            return null
        } else {
            return GsonUtils.fromJson(locationStr, MapLocation::class.java)
        }
    }
}

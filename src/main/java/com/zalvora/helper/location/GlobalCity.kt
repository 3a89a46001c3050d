/*
 * Keeps the user's chosen city in memory and as JSON in KV storage, falling back to a built-in
 * default when nothing is stored. currentCity loads once when the object is first used; updateCity
 * replaces and saves it, and the getters read it.
 */
package com.zalvora.helper.location

import android.text.TextUtils
import com.zalvora.helper.location.bean.CityBean
import com.zalvora.utils.GsonUtils
import com.zalvora.utils.KV

/**
 * 当前用户选择的城市
 */
object GlobalCity {
    private const val SELECT_CITY = "SELECT_CITY"

    /**
     * 默认的城市
     */
     private val defaultCity by lazy {
        CityBean().apply {
            id = "110100"
            cityName = "北京市"
            cityCode = "010"
            center = "116.405285,39.904989"
        }
    }


    /**
     * Declared after the key and the lazy default, so both exist when getCityBean runs during
     * initialisation.
     */
    var currentCity: CityBean = getCityBean()

    /**
     * 更新城市
     */
    fun updateCity(cityBean: CityBean) {
        try {
            // Memory is updated before saving, so if serialisation fails the new city stays in use
            // but is not persisted.
            currentCity = cityBean
            val cityStr = GsonUtils.toJson(cityBean)
            KV.saveStr(SELECT_CITY, cityStr)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取城市
     */
    private fun getCityBean(): CityBean {
        val locationStr = KV.getStr(SELECT_CITY)
        if (TextUtils.isEmpty(locationStr)) {
            return defaultCity
        }

        return GsonUtils.fromJson(locationStr, CityBean::class.java)
    }

    fun getCityName(): String {
        return currentCity.cityName
    }

    fun getCityCode(): String {
        return currentCity.cityCode
    }

    fun getId(): String {
        return currentCity.id
    }

    public fun getCenter(): String? {
        return currentCity.center
    }
}

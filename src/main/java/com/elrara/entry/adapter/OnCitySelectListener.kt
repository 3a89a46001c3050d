/*
 * Callback contract the city adapter uses to report picks and location requests.
 */
package com.elrara.entry.adapter

import com.zalvora.helper.location.bean.CityBean

interface OnCitySelectListener {
    fun onCitySelect(city: CityBean)
    fun onRequestLocation()
}

/*
 * Groups the cities under one index letter; both fields are nullable.
 */
package com.elrara.entry.bean

import com.zalvora.helper.location.bean.CityBean

data class CityResult(
    val letter: String? = null,
    val citys: List<CityBean>? = null
)

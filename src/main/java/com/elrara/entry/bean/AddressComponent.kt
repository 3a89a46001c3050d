/*
 * Holds optional administrative address fields, all nullable and defaulting to null.
 */
package com.elrara.entry.bean

data class AddressComponent(
    val adcode: String? = null,
    val city: String? = null,
    val citycode: String? = null,
    val district: String? = null,
    val province: String? = null
)

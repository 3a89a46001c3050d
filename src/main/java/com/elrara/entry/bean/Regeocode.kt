/*
 * Groups an address component, a formatted address and a point list, each nullable.
 */
package com.elrara.entry.bean

data class Regeocode(
    val addressComponent: AddressComponent? = null,
    val formattedAddress: String? = null,
    val pois: List<Pois>? = null
)

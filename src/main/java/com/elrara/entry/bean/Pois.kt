/*
 * Immutable point record whose weight, distance and location all stay raw strings.
 */
package com.elrara.entry.bean

data class Pois(
    val poiweight: String,
    val address: String,
    val distance: String,
    val name: String,
    val location: String,
    val id: String
)

/*
 * Holds optional string fields for a frozen record; each one defaults to null.
 */
package com.zalvora.comm.bean

data class Frozen(
    val bindStatus: String? = null,
    val frozenId: String? = null,
    val frozenTypeName: String? = null,
    val location: String? = null,
    val ownerType: String? = null,
    val temperature: String? = null
)

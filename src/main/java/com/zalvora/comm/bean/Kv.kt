/*
 * Holds an immutable optional string key and value, both null by default.
 */
package com.zalvora.comm.bean

data class Kv(
    val key: String? = null,
    val value: String? = null
)

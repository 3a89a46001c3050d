/*
 * Keeps settings in one MMKV store through typed save and read helpers, and puts PREFERENCE_NAME
 * in front of every key so each stored key is prefixed by that value. Reads fall back to a given
 * default, or to empty, false or 0, when the key is absent or when mmkv is null, except getFloat,
 * which needs mmkv. Writes do nothing when mmkv is null.
 */
package com.zalvora.utils

import com.zalvora.config.HttpConfig
import com.tencent.mmkv.MMKV

object KV {

    /**
     * Changing this at runtime makes later calls read and write under different keys; if it is
     * null, Kotlin's String?.plus turns the prefix into the text "null".
     */
    var PREFERENCE_NAME : String? = HttpConfig.USER_CONFIG

    /**
     * The store is opened once, when the object is first used.
     */
    var mmkv: MMKV? = MMKV.defaultMMKV(1, "1u3j")

    //删除
    fun removeByKey(key: String) {
        mmkv?.removeValueForKey(PREFERENCE_NAME + key)
    }

    /**
     * Returns null when mmkv is null, otherwise the result of MMKV's encode.
     */
    fun saveStr(key: String, value: String): Boolean? {
        return mmkv?.encode(PREFERENCE_NAME + key, value)
    }

    //获得String
    fun getStr(key: String): String {
        return getStr(key, "")
    }

    //获得String
    fun getStr(key: String, default: String): String {
        if (mmkv == null) {
            return default
        }
        // When the key is absent, MMKV returns the given default.
        return mmkv!!.decodeString(PREFERENCE_NAME + key, default)!!
    }

    //保存boolean
    fun saveBoolean(key: String, value: Boolean) {
        mmkv?.encode(PREFERENCE_NAME + key, value)
    }

    //获得Boolean
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    //获得Boolean
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv?.decodeBool(PREFERENCE_NAME + key, defaultValue) ?: defaultValue
    }

    //保存int
    fun saveInt(key: String, value: Int): Boolean? {
        return mmkv?.encode(PREFERENCE_NAME + key, value)
    }

    //获得Int
    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    //保存float
    fun savefloat(key: String, value: Float) {
        mmkv?.encode(PREFERENCE_NAME + key, value)
    }

    //获得flaot
    fun getFloat(key: String): Float {
        // Always uses 0.0f as the fallback, and no overload takes another default.
        return mmkv!!.decodeFloat(PREFERENCE_NAME + key, 0.0f)
    }

    //获得Int
    fun getInt(key: String, defaultValue: Int): Int {
        return mmkv?.decodeInt(PREFERENCE_NAME + key, defaultValue) ?: defaultValue
    }
}

/*
 * Same typed wrapper over an MMKV store as the crypt-key variant, but here the store is opened
 * with MMKV's default mode and no crypt key. A null or empty id selects the default store, and any
 * other id a named one. Values go in through put and come back through typed getters that fall
 * back to the given default.
 */
package com.obreno.baselib

import android.text.TextUtils

import com.tencent.mmkv.MMKV

open class AbstractMMKVManager(
        mid: String?,
        encrypt: Boolean = false
) {
    var instance: MMKV = if (TextUtils.isEmpty(mid)) {
        MMKV.defaultMMKV()
    } else {
        MMKV.mmkvWithID(mid)
    }

    /**
     * 缓存基础数据
     * @param value 支持类型 Int Long Float String ByteArray Boolean
     */
    fun put(key: String, value: Any?) {
        // Null values and types other than the six listed are ignored, leaving any stored value
        // for the key unchanged.
        value?.run {
            when (this) {
                is Int -> instance.encode(key, this)
                is Long -> instance.encode(key, this)
                is Float -> instance.encode(key, this)
                is String -> instance.encode(key, this)
                is ByteArray -> instance.encode(key, this)
                is Boolean -> instance.encode(key, this)
                else -> {}
            }
        }
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return instance.decodeInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return instance.decodeLong(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return instance.decodeFloat(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String = ""): String? {
        return instance.decodeString(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return instance.decodeBool(key, defaultValue)
    }

    fun getBytes(key: String, defaultValue: ByteArray? = null): ByteArray? {
        return instance.decodeBytes(key, defaultValue)
    }

    fun remove(key: String) {
        instance.removeValueForKey(key)
    }
}

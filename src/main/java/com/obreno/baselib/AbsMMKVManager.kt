/*
 * Wraps one MMKV key-value store behind typed put and get calls. The constructor picks the store
 * once: a null or empty id opens the default store, and any other id opens a store of that name.
 * Both are opened in single-process mode with the given crypt key. put chooses the encode call by
 * the value's runtime type, and each getter reads the same key back with a fallback for absent
 * keys.
 */
package com.obreno.baselib

import android.text.TextUtils

import com.tencent.mmkv.MMKV

open class AbsMMKVManager(
    mid: String?,
    cryptKey: String? = "YOUR_MMKV_CRYPT_KEY",
) {
    var instance: MMKV = if (TextUtils.isEmpty(mid)) {
        MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, cryptKey);
    } else {
        MMKV.mmkvWithID(mid, MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }

    /**
     * 缓存基础数据
     * @param value 支持类型 Int Long Float String ByteArray Boolean
     */
    fun put(key: String, value: Any?) {
        // A null value returns without writing, so the key keeps its old value. A type outside the
        // list hits the empty branch and nothing is stored: a Double such as 1.5 is dropped, while
        // 1.5f is stored as a Float.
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

    fun getString(key: String, defaultValue: String = ""): String {
        return instance.decodeString(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return instance.decodeBool(key, defaultValue)
    }

    fun getBytes(key: String, defaultValue: ByteArray? = null): ByteArray? {
        return instance.decodeBytes(key, defaultValue)
    }

    fun hasKey(key: String): Boolean {
        return instance.containsKey(key)
    }

    fun remove(key: String) {
        instance.removeValueForKey(key)
    }

    fun clear() {
        instance.clearAll()
    }

    fun containsKey(key: String?): Boolean {
        return instance.containsKey(key)
    }
}

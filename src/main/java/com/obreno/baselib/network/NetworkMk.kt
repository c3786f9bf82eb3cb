/*
 * Persists OkHttp cookie lists as Gson JSON strings under a key, through put and getString
 * inherited from AbstractMMKVManager. Both calls synchronize on the object.
 */
package com.obreno.baselib.network

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.baselib.AbstractMMKVManager
import okhttp3.Cookie

object NetworkMk : AbstractMMKVManager("NET") {

    @Synchronized
    fun storeCookies(url: String, cookies: List<Cookie>?) {
        // A null list leaves any stored value untouched, while an empty list is saved as an empty
        // JSON array.
        if (cookies != null) {
            val json = Gson().toJson(cookies)
            put(url, json)
        }
    }

    @Synchronized
    fun restoreCookies(url: String?): List<Cookie>? {
        var cookies: List<Cookie>? = emptyList()
        if (url != null) {
            val json = getString(url)
            //Gson的泛型
            val type = object : TypeToken<List<Cookie>>() {}.type
            if (json != null) {
                // Empty text or JSON that starts as an object yields an empty list; only other
                // text is parsed as a cookie array.
                cookies = when {
                    TextUtils.isEmpty(json) -> {
                        emptyList()
                    }
                    json.startsWith("{") -> { // 不是列表格式，跳过
                        emptyList()
                    }
                    else -> {
                        Gson().fromJson(json, type)
                    }
                }
            }
        }
        return cookies
    }

}

package com.obreno.basebusinesslib.network.envconfig

import com.obreno.basebusinesslib.cache.AppMk

/** The servers of the environment that AppMk names (its "baseUrl" setting points them elsewhere). */
object BaseUrl {
    class UrlSet(val baseUrl: String)

    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    fun urlSet(): UrlSet = UrlSet(AppMk.getBaseUrl() ?: DEFAULT_BASE_URL)
}

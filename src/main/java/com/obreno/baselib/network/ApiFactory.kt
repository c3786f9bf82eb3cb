/*
 * Builds Retrofit service proxies, each on its own newly built OkHttpClient. create sets the base
 * URL and gets a client from newClient with the given timeouts, logging, optional cookie jar and
 * interceptors. It then adds the converter factories and the coroutine call adapter before making
 * the proxy. One lazily made logging interceptor is shared by every client that enables logging,
 * and the cookie jar persists cookies through NetworkMk.
 */
package com.obreno.baselib.network

import android.util.Log
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.orhanobut.logger.Logger
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

object ApiFactory {
    /**
     * Created on first use and reused after that; level BODY logs headers and bodies of requests
     * and responses under the ok-http tag.
     */
    private val logInterceptor: HttpLoggingInterceptor by lazy {
        val tag = "ok-http"
        HttpLoggingInterceptor {
            Log.i(tag, it)
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }


    fun <T> create(baseUrl: String = "",
                   clazz: Class<T>,
                   connectTimeout: Long = 30,
                   readTimeout: Long = 10,
                   writeTimeout: Long = 10,
                   loggable: Boolean = true,
                   needCookieStore: Boolean = false,
                   interceptors: Array<Interceptor> = arrayOf(),
                   networkInterceptors: Array<Interceptor> = arrayOf(),
                   converterFactory: Array<Converter.Factory> = arrayOf(GsonConverterFactory.create())): T {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(newClient(connectTimeout, readTimeout, writeTimeout, loggable, needCookieStore, interceptors, networkInterceptors))
        // Retrofit tries factories in the order they were added and uses the first that accepts a
        // type, so array order matters; an empty array adds none.
        converterFactory.takeIf { it.isNotEmpty() }?.let {
            it.forEach { factory ->
                builder.addConverterFactory(factory)
            }
        }
        // Lets service methods return Deferred results to coroutine callers.
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory())

        return builder.build().create(clazz)
    }

    private fun newClient(connectTimeout: Long = 30,
                          readTimeout: Long = 10,
                          writeTimeout: Long = 10,
                          loggable: Boolean,
                          needCookieStore: Boolean = false,
                          interceptors: Array<Interceptor> = arrayOf(),
                          networkInterceptors: Array<Interceptor> = arrayOf()): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // All three timeouts are taken as seconds, so the default connectTimeout of 30 means 30
        // seconds.
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS)
        if (needCookieStore) {
            builder.cookieJar(KookieJar())
        }

        // Added before the caller's interceptors, so it runs outermost among application
        // interceptors and logs each request before they change it.
        if (loggable) {
            builder.addInterceptor(logInterceptor)
        }
        networkInterceptors.forEach {
            builder.addNetworkInterceptor(it)
        }
        interceptors.forEach {
            builder.addInterceptor(it)
        }

        return builder.build()
    }

    private class RedirectInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            if (response.isRedirect) {
                val url = response.request.url
                Logger.v("redirect!! --> $url")
                return chain.proceed(Request.Builder().url(url).build())
            }
            return response
        }
    }

    class KookieJar : CookieJar {
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Cookies are keyed by host plus encoded path, so host h with path /a uses key h/a,
            // and another path on the same host gets none of them.
            val cookies: List<Cookie>? = NetworkMk.restoreCookies(url.host + url.encodedPath)
            return cookies ?: listOf()
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            NetworkMk.storeCookies(url.host + url.encodedPath, cookies)
        }

    }

}

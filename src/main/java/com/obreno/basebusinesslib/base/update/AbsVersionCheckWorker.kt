/*
 * Fetches version information for the update plugin, with subclasses supplying the body text
 * (createRequestJson) and the Retrofit call (requestApi). check runs that call on the current
 * thread and returns the response's data as JSON. asyncCheck enqueues it and passes the JSON to
 * CheckWorker's onResponse, or the failure to onError.
 */
package com.obreno.basebusinesslib.base.update

import android.os.Build

import com.google.gson.Gson
import com.obreno.basebusinesslib.cache.AppMk
import com.obreno.basebusinesslib.utils.NetworkUtil
import com.obreno.baselib.network.BaseResponse

import java.util.Locale

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.lzh.framework.updatepluginlib.base.CheckWorker
import org.lzh.framework.updatepluginlib.model.CheckEntity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AbsVersionCheckWorker<T> : CheckWorker() {

    val gson = Gson()

    override fun check(entity: CheckEntity): String {
        // execute blocks the calling thread; a null body or null data serializes to the text null.
        val response = this.requestApi(this.createRequestBody()).execute()
        return gson.toJson(response.body()?.data)
    }

    override fun asyncCheck(entity: CheckEntity) {
        val call = requestApi(this.createRequestBody())
        val request = call.request()
            .newBuilder()
            .addHeader("Accept-Language", Locale.getDefault().toLanguageTag())
            .addHeader("App-Version", "1.2.2")
            .addHeader("App-Platform", "android")
            .addHeader(
                "Device-Name",
                Build.BRAND + " " + Build.MODEL
            )
            .addHeader("Device-Version", Build.VERSION.RELEASE)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Device-ID", AppMk.getDeviceId())
            .addHeader("Device-IP", NetworkUtil.getLocalIpAddress())
            .build()

        // HTTP error statuses arrive here too, not in onFailure, and then carry a null body.
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                // This one-argument call resolves to CheckWorker's onResponse, not to this
                // callback's own two-argument method.
                onResponse(gson.toJson(response.body()?.data))
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                onError(t)
            }

        })
    }

    abstract fun createRequestJson(): String

    private fun createRequestBody(): RequestBody {
        return createRequestJson().toRequestBody()
    }

    /**
     * Each check asks for a fresh Call, since a Retrofit Call can be executed or enqueued only
     * once.
     */
    abstract fun requestApi(body: RequestBody): Call<BaseResponse<T>>

}

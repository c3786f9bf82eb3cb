package com.obreno.basebusinesslib

import android.os.Looper
import com.obreno.baselib.network.ApiFactory
import com.obreno.baselib.network.BaseResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET

/** A test-only endpoint answering the app's BaseResponse envelope. */
interface TestApi {
    @GET("r")
    suspend fun get(): BaseResponse<String>
}

fun MockWebServer.api(): TestApi = ApiFactory.create(url("/").toString(), TestApi::class.java)

/** Runs posted main-thread work until [done] holds (at most 20 s). */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("timed out", done())
}

/*
 * Pins down how BizViewModel.req and Live.requestLive turn server codes and exceptions into
 * callbacks. For each call a test queues one MockWebServer reply with answer. The req and live
 * helpers record every callback as a tagged string in firing order and poll the main looper until
 * one arrives. Other tests cover the cookie store, the offline check that stops a request before
 * it is sent, and the Live observer helpers that split success codes from errors.
 */
package com.obreno.basebusinesslib

import android.net.ConnectivityManager
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.obreno.basebusinesslib.base.BizViewModel
import com.obreno.baselib.BaseViewModel
import com.obreno.baselib.network.ApiFactory
import com.obreno.baselib.network.BaseResponse
import com.obreno.baselib.network.LoadState
import com.obreno.baselib.network.request.Live
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * A single view model serves every call in a test; JUnit makes a new test-class instance, and
     * so a new view model, for each test.
     */
    private val vm = BizViewModel()
    /**
     * A getter, so the error text is read from baselib's resources each time it is used.
     */
    private val network get() = app.getString(com.obreno.baselib.R.string.basic_error_network)

    @After
    fun stop() = server.shutdown()

    /**
     * Replies are served in the order queued, one per request. The status defaults to 200 so the
     * JSON body is parsed.
     */
    private fun answer(body: String, status: Int = 200) = server.enqueue(MockResponse().setResponseCode(status).setBody(body))

    private fun req(api: TestApi = server.api()): List<String> {
        val got = mutableListOf<String>()
        // The callbacks are, in order: success with the data; a failure variant that also gets
        // code, message and data; and plain failure with code and message. The loading dialog is
        // off here.
        vm.req({ api.get() }, { got += "ok $it" }, { c, m, d -> got += "data $c $m $d" }, { c, m -> got += "fail $c $m" },
            showLoadingDialog = false)
        awaitMain { got.isNotEmpty() }
        return got
    }

    private fun live(): Pair<List<String>, String?> {
        val got = mutableListOf<String>()
        // serverError receives codes the Live treats as errors; error receives exceptions.
        val live = Live<BaseResponse<String>>().serverError { c, m -> got += "server $c $m" }.error { c, m -> got += "error $c $m" }
        // with(vm) supplies the view model as receiver for requestLive.
        with(vm) {
            live.requestLive({ server.api().get() }, { got += "ok ${it.data}" }, { c, m, d -> got += "data $c $m $d" }, { c, m -> got += "fail $c $m" })
        }
        awaitMain { got.isNotEmpty() }
        // One more idle runs work posted after the first callback, so later callbacks and the
        // Live's value are in place.
        shadowOf(Looper.getMainLooper()).idle()
        return got to live.value?.data
    }

    @Test
    fun reqPassesCodes1And6AndFailsTheOthersWithTheServersMessage() {
        // Codes 1 and 6 both reach success with the data.
        answer("""{"code":1,"data":"a"}""")
        assertEquals(listOf("ok a"), req())
        answer("""{"code":6,"data":"b"}""")
        assertEquals(listOf("ok b"), req())
        // Code 5 calls failure first, then the data callback, both with the server's msg. The same
        // message is also toasted.
        answer("""{"code":5,"msg":"m5","data":"c"}""")
        assertEquals(listOf("fail 5 m5", "data 5 m5 c"), req())
        assertEquals("m5", ShadowToast.getTextOfLatestToast())
        answer("""{"code":401,"data":"d"}""")
        // Without a msg the message is null, and a 401 gets no data callback.
        assertEquals(listOf("fail 401 null"), req())
    }

    @Test
    fun requestLivePostsCodes1And6And5AndReportsTheOthers() {
        // For requestLive, codes 1, 6 and 5 all count as success and post the response, so the
        // Live's data equals the sent data.
        for ((code, data) in listOf(1 to "a", 6 to "b", 5 to "c")) {
            answer("""{"code":$code,"data":"$data"}""")
            assertEquals(listOf("ok $data") to data, live())
        }
        answer("""{"code":2,"data":"e"}""")
        val unknown = app.getString(R.string.unknown_error)
        // For code 2, serverError substitutes the unknown_error text while the failure callbacks
        // keep a null message. Nothing is posted.
        assertEquals(listOf("server 2 $unknown", "fail 2 null", "data 2 null e") to null, live())
        answer("""{"code":401,"msg":"gone"}""")
        // For 401 the failure callback fires before serverError.
        assertEquals(listOf("fail 401 gone", "server 401 gone") to null, live())
        answer("""{"code":401}""")
        // A 401 without msg makes serverError fall back to the token_invalidation text.
        assertEquals(listOf("fail 401 null", "server 401 ${app.getString(R.string.token_invalidation)}") to null, live())
    }

    @Test
    fun exceptionsBecomeCodeAndMessage() {
        answer("", 500)
        // An HTTP 500 with an empty body passes status 500 and the message "500 Server Error" to
        // both error and failure, and loadState holds the same pair.
        assertEquals(listOf("error 500 500 Server Error", "fail 500 500 Server Error") to null, live())
        assertEquals(LoadState.Failed(500, "500 Server Error").toString(), vm.loadState.value.toString())
        answer("", 401)
        // HTTP 401 maps to the token_invalidation text.
        assertEquals(listOf("fail 401 ${app.getString(R.string.token_invalidation)}"), req())
        answer("""{"code":"x"}""")
        // A non-numeric code fails JSON parsing and maps to code -13 with the exception's simple
        // class name.
        assertEquals(listOf("fail -13 JsonSyntaxException"), req())
        // Started and then shut down, this server's URL has no listener, so connecting fails and
        // maps to -12 with the network error text.
        val dead = MockWebServer().apply { start(); shutdown() }
        assertEquals(listOf("fail -12 $network"), req(ApiFactory.create(dead.url("/").toString(), TestApi::class.java)))

        val plain = BaseViewModel()
        // Plain BaseViewModel.request with no failure callback must still move loadState to Failed
        // when the block throws.
        plain.request(requestBlock = { throw IOException("down") }, successBlock = {})
        awaitMain { plain.loadState.value is LoadState.Failed }
    }

    @Test
    fun cookieStoreSendsBackTheServersCookie() {
        // Queued directly because answer cannot add headers.
        server.enqueue(MockResponse().addHeader("Set-Cookie", "sid=42").setBody("""{"code":1,"data":"a"}"""))
        answer("""{"code":1,"data":"b"}""")
        val api = ApiFactory.create(server.url("/").toString(), TestApi::class.java, needCookieStore = true)
        assertEquals(listOf("ok a"), req(api))
        assertEquals(listOf("ok b"), req(api))
        // Skips the first recorded request; the second must carry back the cookie the first reply
        // set.
        server.takeRequest()
        assertEquals("sid=42", server.takeRequest().getHeader("Cookie"))
    }

    @Test
    fun offlineFailsWithoutARequest() {
        Utils.init(app) // as utilcode's own start-up provider does in the app
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val online = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        try {
            answer("""{"code":1,"data":"a"}""")
            assertEquals(listOf("fail -12 $network"), req())
            assertEquals(0, server.requestCount)
        } finally {
            // Runs even when an assertion fails, so the shadow's network state is put back.
            connectivity.setActiveNetworkInfo(online)
        }
    }

    @Test
    fun liveObserversPassSuccessCodesAndReportTheOthers() {
        // Built through setup, so the owner is active and observers receive values at once.
        val owner = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val serverError = app.getString(com.obreno.baselib.R.string.server_error)
        val got = mutableListOf<String>()
        val let = Live<BaseResponse<String>>().serverError { c, m -> got += "server $c $m" }
        let.observeLet(owner) { got += "let ${it.code}" }
        listOf(1 to null, 5 to null, 6 to null, 3 to null, 4 to "m4").forEach { let.value = BaseResponse(it.first, null, it.second, false) }
        // observeLet passes codes 1, 5 and 6 to the block. Other codes go to serverError with the
        // msg, or the server_error text when msg is null.
        assertEquals(listOf("let 1", "let 5", "let 6", "server 3 $serverError", "server 4 m4"), got)

        got.clear()
        val ones = Live<BaseResponse<String>>().serverError { c, m -> got += "server $c $m" }
        // observeOnes passes only code 1; 6 goes to serverError.
        ones.observeOnes(owner) { got += "ones ${it.code}" }
        // The second registration never delivers, and each value is reported only once.
        ones.observeOnes(owner) { got += "again ${it.code}" }
        listOf(1, 6).forEach { ones.value = BaseResponse(it, null, null, false) }
        assertEquals(listOf("ones 1", "server 6 $serverError"), got)
    }
}

/*
 * Runs requests in coroutines on a main-thread scope and reports their progress through loadState.
 * Each request moves from Loading to either Succeed or Failed. In request, only the request body
 * runs on the IO dispatcher, and results go back to callbacks on the main thread. mockRequest
 * follows the same state sequence, but delivers a given response after a one-second wait.
 */
package com.obreno.baselib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.obreno.baselib.network.LoadState
import com.obreno.baselib.network.NetworkApiException
import com.obreno.baselib.network.Result
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * MainScope uses the main dispatcher, so the loadState.value assignments and callbacks below
     * run on the main thread.
     */
    private val scope = MainScope()

    /**
     * Starts as Loading, so observers see a loading state before any request has run.
     */
    val loadState: MutableLiveData<LoadState> = MutableLiveData<LoadState>().apply {
        value = LoadState.Loading()
    }

    fun <T> request(
        beforeRequest: suspend CoroutineScope.() -> Unit = {},
        requestBlock: suspend CoroutineScope.() -> T,
        successBlock: (T?) -> Unit,
        onHttpExceptionBlock: (Exception) -> Unit = { _ -> },
        cancelable: Boolean = true,
        cancelOnTouch: Boolean = true,
        showLoadingDialog: Boolean = true,
    ) {
        try {
            scope.launch {
                // When offline, the error callback receives a SocketException, and loadState keeps
                // whatever value it already had.
                if (!NetworkUtils.isConnected()) {
                    onHttpExceptionBlock.invoke(SocketException())
                    return@launch
                }
                scope.launch {
                    loadState.value = LoadState.Loading()
                    beforeRequest.invoke(this)
                    try {
                        // Only requestBlock switches to the IO dispatcher; beforeRequest and
                        // successBlock stay on the main thread.
                        val requestResult = withContext(Dispatchers.IO) {
                            requestBlock.invoke(this)
                        }
                        // An exception thrown by successBlock is caught below too, so loadState
                        // becomes Failed even though the request itself returned.
                        successBlock.invoke(requestResult)
                        loadState.value = LoadState.Succeed()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loadState.value = LoadState.Failed()
                        onHttpExceptionBlock.invoke(e)
                    }
                }
            }
        } catch (e: Exception) {
            // This catch only sees exceptions thrown while launching; failures inside the
            // coroutine are handled by the inner catch.
            e.printStackTrace()
            onHttpExceptionBlock.invoke(e)
        }
    }

    fun <T> mockRequest(
        response: T,
        successBlock: (T?) -> Unit = {},
        failedBlock: (Int, String) -> Unit = { _, _ -> },
        cancelOnTouch: Boolean = true,
    ) {
        scope.launch {
            loadState.value = LoadState.Loading()
            try {
                // Simulates network latency before delivering the given response
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
                successBlock.invoke(response)
                loadState.value = LoadState.Succeed()
            } catch (e: Exception) {
                e.printStackTrace()
                // A NetworkApiException passes its errorCode and the message from
                // Result.handleException to both failedBlock and the Failed state. Any other
                // exception, including cancellation during the delay, reports -99 with an empty
                // message and a default Failed state.
                if (e is NetworkApiException) {
                    val errorMsg = Result.handleException(e, null)
                    failedBlock.invoke(e.errorCode, errorMsg)
                    loadState.value = LoadState.Failed(e.errorCode, errorMsg)
                } else {
                    failedBlock.invoke(-99, "")
                    loadState.value = LoadState.Failed()
                }
            }
        }
    }


}

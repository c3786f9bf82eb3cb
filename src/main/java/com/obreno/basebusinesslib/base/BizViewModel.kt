/*
 * Runs network calls through the inherited request helper and sorts each response by its code into
 * success or failure callbacks, with optional toasts. A loading dialog appears only if a call is
 * still running after a short delay. requestLive posts accepted responses into a Live holder and
 * reports server errors; req hands only the payload to the caller. All calls share loadingJob, so
 * the first block of each call cancels any delayed dialog still pending. Hosts must supply the
 * dialog callbacks through setLoadingAction, or the dialog steps do nothing.
 */
package com.obreno.basebusinesslib.base

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.obreno.basebusinesslib.BaseBusinessApp
import com.obreno.basebusinesslib.R
import com.obreno.basebusinesslib.config.ApiCode
import com.obreno.basebusinesslib.ext.toast
import com.obreno.baselib.BaseViewModel
import com.obreno.baselib.network.BaseResponse
import com.obreno.baselib.network.LoadState
import com.obreno.baselib.network.Result
import com.obreno.baselib.network.request.ErrorCode
import com.obreno.baselib.network.request.Live
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class BizViewModel : BaseViewModel() {
    // 显示加载框
    var showLoading: ((Boolean, Boolean) -> Unit)? = null

    // 隐藏加载框
    var dismissLoading: (() -> Unit)? = null

    /**
     * Holds the delayed coroutine that shows the dialog. Only one is tracked for the whole view
     * model, so a newer call replaces an older one. Cancelling it in a result or error block stops
     * a show that has not fired yet.
     */
    private var loadingJob: Job? = null

    /**
     * Passing null for either callback turns that step into a no-op, because every invocation uses
     * a safe call.
     */
    fun setLoadingAction(blockLoading: ((Boolean, Boolean) -> Unit)?, blockDismiss: (() -> Unit)?) {
        showLoading = blockLoading
        dismissLoading = blockDismiss
    }

    /**
     * Created on first access and starts at UiState.None; subclasses may override it.
     */
    open val uiState: MutableLiveData<UiState> by lazy {
        MutableLiveData<UiState>(UiState.None)
    }

    /**
     * Milliseconds to wait before showing the dialog. A call that finishes within 200 ms never
     * shows it.
     */
    private val loadingShowDelayTime = 200L

    private val gson = Gson()

    val params = HashMap<String, Any?>()

    // 统一处理请求异常：更新加载状态，token 失效时提示并回调失效提示语
    private val onErrorBlock: (Exception, (Int, String?) -> Unit) -> Unit = { e, failedBlock ->
        val code = Result.handleException(e)
        val errorMsg = Result.handleException(e, BaseBusinessApp.instance)
        loadState.value = LoadState.Failed(code, errorMsg)
        if (ApiCode.isInvalidToken(code)) {
            // For an invalid token, the toast shows the exception's message, but the callback gets
            // ApiCode's token tip instead of that message.
            errorMsg?.toast(BaseBusinessApp.instance)
            failedBlock.invoke(code, ApiCode.getInvalidTokenTip(code))
        } else {
            failedBlock.invoke(code, errorMsg)
        }
    }

    /**
     * 将参数转为 JSON 请求体，如需自定义请求体，请重写该方法
     */
    open fun getBody(parameterMap: Map<String, Any?>): RequestBody {
        // Gson leaves out null entries by default, so mapOf("a" to 1, "b" to null) becomes
        // {"a":1}.
        val json = gson.toJson(parameterMap)
        return json.toRequestBody("application/json".toMediaType())
    }

    fun <T : Any> Live<BaseResponse<T>>.requestLive(
        block: (suspend CoroutineScope.() -> BaseResponse<T>),
        successBlock: (BaseResponse<T>) -> Unit = {},
        failedBlockWithData: (Int, String?, T?) -> Unit = { _, _, _ -> },
        failedBlock: (Int, String?) -> Unit = { _, _ -> },
        cancelOnTouch: Boolean = true,
        showLoadingDialog: Boolean = false,
        toastFailedMsg: Boolean = true
    ): Live<BaseResponse<T>> {
        // The first lambda prepares the delayed dialog, block performs the call, and the next two
        // lambdas handle a response or an exception. The trailing flags are passed on to the base
        // helper.
        super.request({
            loadingJob?.cancel()
            if (showLoadingDialog) {
                loadingJob = launch(Dispatchers.IO) {
                    // 延迟显示加载框，若在此之前请求已结束（协程被取消），则不显示
                    delay(loadingShowDelayTime)
                    // Dialog callbacks touch views, so they are switched to the main thread after
                    // the delay on IO.
                    withContext(Dispatchers.Main) {
                        // 切换到主线程显示加载框
                        showLoading?.invoke(cancelOnTouch, cancelOnTouch)
                    }
                }
            }
        },
            block
            , { resultState ->
                loadingJob?.cancel()
                // The job is cleared after cancelling so the next call does not cancel a finished
                // job.
                loadingJob = null
                if (showLoadingDialog) {
                    dismissLoading?.invoke()
                }
                if (null != resultState) {
                    when (resultState.code) {
                        // Here codes 5 and 6 count as success alongside NET_SUCCESS. In
                        // handleSuccessBlock, code 5 falls into the failure path.
                        ErrorCode.NET_SUCCESS, 6, 5 -> {
                            // postValue lets the Live holder be updated from a non-main thread.
                            this@requestLive.postValue(resultState)
                            successBlock(resultState)
                        }
                        else -> {
                            // In the token branch, failedBlock runs before postServerError, and
                            // failedBlockWithData is never called.
                            if (ApiCode.isInvalidToken(resultState.code)) {
                                if (toastFailedMsg) {
                                    resultState.msg?.let { it.toast(BaseBusinessApp.instance) }
                                }
                                failedBlock(resultState.code, resultState.msg)
                                postServerError(
                                    resultState.code,
                                    resultState.msg
                                        ?: BaseBusinessApp.instance.getString(R.string.token_invalidation)
                                )
                            } else {
                                if (toastFailedMsg) {
                                    resultState.msg?.let { it.toast(BaseBusinessApp.instance) }
                                }
                                // In the other failure branch, postServerError runs first, then
                                // failedBlock and failedBlockWithData. A null msg falls back to
                                // the unknown_error string.
                                postServerError(
                                    resultState.code,
                                    resultState.msg ?: BaseBusinessApp.instance.getString(R.string.unknown_error)
                                )
                                failedBlock(resultState.code, resultState.msg)
                                failedBlockWithData(resultState.code, resultState.msg, resultState.data)
                            }
                        }

                    }
                }
            }, { error ->
                loadingJob?.cancel()
                loadingJob = null
                if (showLoadingDialog) {
                    dismissLoading?.invoke()
                }
                // The exception is turned into a code and message for postError. onErrorBlock then
                // derives them again to set loadState and call failedBlock. On this path,
                // toastFailedMsg and failedBlockWithData are not used.
                val code = Result.handleException(error)
                val errorMsg = Result.handleException(error, BaseBusinessApp.instance)
                postError(code, errorMsg)
                onErrorBlock(error, failedBlock)
            }, cancelOnTouch, cancelOnTouch, showLoadingDialog
        )
        // Returns the receiver so the caller can keep observing the same Live instance.
        return this
    }

    /**
     * 带自定义 successBlock 请求
     */
    fun <T : Any> req(
        block: (suspend CoroutineScope.() -> BaseResponse<T>),
        successBlock: (T?) -> Unit,
        failedBlockWithData: (Int, String?, T?) -> Unit = { _, _, _ -> },
        failedBlock: (Int, String?) -> Unit = { _, _ -> },
        cancelable: Boolean = true,
        cancelOnTouch: Boolean = true,
        showLoadingDialog: Boolean = true,
        toastFailedMsg: Boolean = true
    ) {
        // Unlike requestLive, this path passes cancelable separately as the dialog's second flag.
        // It never posts to a Live holder.
        super.request({
            loadingJob?.cancel()
            if (showLoadingDialog) {
                loadingJob = launch(Dispatchers.IO) {
                    // 延迟显示加载框，若在此之前请求已结束（协程被取消），则不显示
                    delay(loadingShowDelayTime)
                    withContext(Dispatchers.Main) {
                        // 切换到主线程显示加载框
                        showLoading?.invoke(cancelOnTouch, cancelable)
                    }
                }
            }
        },
            block
            , { resultState ->
                loadingJob?.cancel()
                loadingJob = null
                if (showLoadingDialog) {
                    dismissLoading?.invoke()
                }
                // The response is handled after the dialog is dismissed.
                handleSuccessBlock<T>(resultState, successBlock, failedBlock, failedBlockWithData, toastFailedMsg)
            }, { error ->
                loadingJob?.cancel()
                loadingJob = null
                if (showLoadingDialog) {
                    dismissLoading?.invoke()
                }
                // An exception only updates loadState and calls failedBlock. postError is not
                // called here, unlike in requestLive.
                onErrorBlock(error, failedBlock)
            }, cancelable, cancelOnTouch, showLoadingDialog
        )
    }

    /** req with the short argument names that the app's view models use. */
    fun <T : Any> req(
        block: (suspend CoroutineScope.() -> BaseResponse<T>),
        success: (T?) -> Unit,
        failure: (Int, String?) -> Unit = { _, _ -> },
        showToast: Boolean = true,
        showDialog: Boolean = true
    ) = req(block, successBlock = success, failedBlock = failure, showLoadingDialog = showDialog, toastFailedMsg = showToast)

    /**
     * 自定义 successBlock 处理请求结果，方便自定义处理具体结果
     */
    private fun <T : Any> handleSuccessBlock(
        baseResp: BaseResponse<T>?,
        successBlock: (T?) -> Unit,
        failedBlock: (Int, String?) -> Unit, failedBlockWithData: (Int, String?, T?) -> Unit,
        toastFailedMsg: Boolean
    ) {
        // A null response invokes no callback at all.
        if (null != baseResp) {
            when (baseResp.code) {
                // successBlock receives data as it arrived, which may be null even on success.
                ErrorCode.NET_SUCCESS, 6 ->
                    successBlock(baseResp.data)
                else -> {
                    // token 失效
                    if (ApiCode.isInvalidToken(baseResp.code)) {
                        if (toastFailedMsg) {
                            baseResp.msg?.let {
                                it.toast(BaseBusinessApp.instance)
                            }
                        }
                        // When the token is invalid, only the two-argument failure callback is
                        // told.
                        failedBlock.invoke(baseResp.code, baseResp.msg)
                    } else {
                        if (toastFailedMsg) {
                            baseResp.msg?.let {
                                it.toast(BaseBusinessApp.instance)
                            }
                        }
                        failedBlock.invoke(baseResp.code, baseResp.msg)
                        failedBlockWithData(baseResp.code, baseResp.msg, baseResp.data)
                    }
                }
            }
        }
    }

    /**
     * Shortcut for requestLive: all callbacks are no-ops, failed messages are toasted, and the
     * dialog is off unless requested.
     */
    fun <T : Any> Live<BaseResponse<T>>.requestLive(showLoadingDialog: Boolean = false, block: (suspend CoroutineScope.() -> BaseResponse<T>)): Live<BaseResponse<T>> {
        requestLive(block, showLoadingDialog = showLoadingDialog)
        return this
    }

    suspend fun request(error: ((Exception) -> Unit)? = null, block: suspend () -> Unit) {
    }
}

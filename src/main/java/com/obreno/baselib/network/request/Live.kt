/*
 * Filters LiveData values so observers see only accepted results, while rejected BaseResponse
 * codes go to a stored handler. observeLet and observeOnes register the filtering observer, and
 * serverError and error store the handlers that postServerError and postError invoke. Both
 * handlers start as no-ops, so failures stay silent until a handler is set.
 */
package com.obreno.baselib.network.request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obreno.baselib.BaseApplication
import com.obreno.baselib.R
import com.obreno.baselib.network.BaseResponse

/**
 * 封装成自己的live
 */
open class Live<T> : MutableLiveData<T>() {

    /**
     * Set on the first observeOnes call and kept, so later observeOnes calls add no further
     * observer and ignore their owner and block.
     */
    private var obs: Observer<T>? = null

    /**
     * Does nothing until error replaces it, and is invoked only through postError.
     */
    private var failedBlock: (Int, String?) -> Unit = { errorCode, errorMessage ->

    }

    private var serverErrorBlock: (Int, String) -> Unit = { errorCode, errorMessage ->

    }

    fun observeLet(owner: LifecycleOwner, block: (T) -> Unit): Live<T> {
        super.observe(owner) { result ->
            when (result) {
                is BaseResponse<*> -> {
                    // Codes 5 and 6 are accepted along with NET_SUCCESS. Any other code, for
                    // example 2, goes to the server-error handler with the response message, or
                    // with the fallback string when the message is null.
                    if (result.code == ErrorCode.NET_SUCCESS || result.code == 6 || result.code == 5) {
                        block(result)
                    } else {
                        postServerError(
                            result.code,
                            result.msg ?: BaseApplication.baseInstance.getString(R.string.server_error)
                        )
                    }
                }
                else -> {
                    block(result)
                }
            }
        }
        return this
    }

    fun observeOnes(owner: LifecycleOwner, block: (T) -> Unit): Live<T> {
        if (obs == null) {
            obs = Observer { result ->
                when (result) {
                    is BaseResponse<*> -> {
                        // Stricter than observeLet: only NET_SUCCESS reaches block.
                        if (result.code == ErrorCode.NET_SUCCESS) {
                            block(result)
                        } else {
                            postServerError(
                                result.code,
                                result.msg ?: BaseApplication.baseInstance.getString(R.string.server_error)
                            )
                        }
                    }
                    else -> {
                        block(result)
                    }
                }
            }
            super.observe(owner, obs!!)
        }
        return this
    }

    fun error(failedBlock: (Int, String?) -> Unit = {_, _ ->}): Live<T> {
        this.failedBlock = failedBlock
        return this
    }

    /**
     * Replaces any earlier handler. Calling it with no argument installs a no-op.
     */
    fun serverError(serverErrorBlock: (Int, String) -> Unit = {_ , _ ->}): Live<T> {
        this.serverErrorBlock = serverErrorBlock
        return this
    }

    fun postError(errorCode: Int, errorMessage: String?): Live<T> {
        this.failedBlock(errorCode, errorMessage)
        return this
    }

    fun postServerError(errorCode: Int, errorMessage: String): Live<T> {
        this.serverErrorBlock(errorCode, errorMessage)
        return this
    }
}

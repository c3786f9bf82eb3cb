/*
 * Wraps a call outcome as success with data, error with an exception, or loading, and turns
 * exceptions into either a display message or a numeric code. The two handleException overloads
 * group exceptions differently: the text one has no SSL handshake or JSON case, so those fall
 * through to the class name.
 */
package com.obreno.baselib.network

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.obreno.baselib.R
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException

/**
 * 接口的Response Try包一层
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T): Result<T>()
    data class Error(val exception: Exception): Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error   -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }

    companion object {
        fun handleException(e: Exception, context: Context?): String {
            // An HTTP error becomes its status code, a space and the reason, as in "404 " plus
            // e.message(). Listed network errors use the localized string when a context is given,
            // else the English text.
            return if (e is HttpException) {
                val code = e.code()
                "$code ${e.message()}"
            } else if  (e is SocketTimeoutException || e is InterruptedIOException ||
                    e is SocketException || e is TimeoutException || e is UnknownHostException ||
                    e is CertificateException || e is MalformedURLException) {
                // 网络异常
                context?.getString(R.string.basic_error_network) ?: "The current network is abnormal, please check the network settings"
            } else {
                e.javaClass.simpleName
            }
        }

        fun handleException(e: Exception): Int {
            // The first matching branch wins, so SSLHandshakeException, itself an IOException,
            // gets -10 before the IOException branch could give -14.
            return when (e) {
                is CertificateException, // SSL相关异常
                is SSLHandshakeException -> -10
                is MalformedURLException -> -11
                is HttpException -> e.code() // Http相关异常
                is SocketTimeoutException, // 网络超时异常
                is InterruptedIOException,
                is SocketException,
                is TimeoutException,
                is UnknownHostException -> -12
                is JsonSyntaxException -> -13
                is IOException-> -14
                is ClassCastException -> -15
                else -> -99
            }
        }

    }

}
/**
 * True only for Success with non-null data, so Success(null) does not count as succeeded.
 */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success && this.data != null

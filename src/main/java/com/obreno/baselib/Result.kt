/*
 * Wraps a response as one of three states: Success holding data, Error holding an exception, or
 * the single Loading object. Because the class is sealed, a when over these states can be
 * exhaustive without an else branch. The companion turns a caught exception into a short message
 * for display.
 */
package com.obreno.baselib

import android.content.Context
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

/**
 * @description sealed类 响应数据封装类
 */
sealed class Result<out R> {
    /**
     * 网络请求执行过程中产生的一些常见异常的处理
     */
    companion object {
        /**
         * Maps an exception to a fixed message by its runtime type; branches are tried top to
         * bottom and the first match wins.
         */
        fun handleException(e: Exception, context: Context?): String {
            // SSLHandshakeException and the connection exceptions all extend IOException, so they
            // must stay above the IOException branch; e.g. a SocketTimeoutException is an
            // InterruptedIOException and yields "连接超时", not "请求出错".
            return when (e) {
                is CertificateException, is SSLHandshakeException -> {
                    "SSL认证异常" //ssl证书异常
                }
                is MalformedURLException -> "无效的URL" //无效地址
                is HttpException -> "服务器异常"
                is InterruptedIOException, is SocketException, is TimeoutException, is UnknownHostException -> {
                    //连接中断、超时或主机地址不正确
                    "连接超时"
                }
                is JsonSyntaxException -> {
                    "JSON解析异常" //json解析异常
                }
                is IOException -> "请求出错" //请求异常
                is ClassCastException -> "转型错误" //转型异常
                else -> {
                    // Unmatched types fall back to the exception's own toString, usually its class
                    // name and message.
                    e.toString()
                }
            }
        }
    }

    /**
     * This parenthesised form, not the base class's bracket form, is what prints for a Success.
     */
    data class Success<T>(val data: T) : Result<T>() {
        override fun toString() = "Success(data=$data)"
    }

    data class Error(val exception: Exception) : Result<Nothing>() {
        override fun toString() = "Error(exception=$exception)"
    }

    /**
     * One shared instance, so every loading state is the same object.
     */
    object Loading : Result<Nothing>()

    /**
     * Success and Error override this, so for those types only their own versions run.
     */
    override fun toString() = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
        Loading -> "Loading"
    } // 编译的时候这里会自动做判断
}

/**
 * `true` if [Result] is of type [Success] & holds non-null [Success.data].
 */
val Result<*>.succeeded
    get() = this is Result.Success && data != null

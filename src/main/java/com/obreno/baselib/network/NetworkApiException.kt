/*
 * Exception with an API error code that defaults to -99, and a message also passed to Exception.
 */
package com.obreno.baselib.network

/**
 * @Description: 有返回值，异常类
 */
class NetworkApiException(var errorCode: Int = -99,
                                      var errorMessage: String): Exception(errorMessage)
{
    override fun toString(): String {
        return "NetworkApiException(errorCode=$errorCode, errorMessage='$errorMessage')"
    }
}

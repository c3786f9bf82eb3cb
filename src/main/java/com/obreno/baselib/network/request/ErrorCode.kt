/*
 * Holds the response code that marks a successful network request.
 */
package com.obreno.baselib.network.request

object ErrorCode {
    const val NET_SUCCESS = 1 //网络请求成功
}

/*
 * Holds an API reply's status code, payload, message and success flag; toString leaves out the
 * flag.
 */
package com.obreno.baselib.network

/**
 * @Description: 请求结果
 */
data class BaseResponse<T>(
//异常状态码
        var code: Int = -1,
        var data: T? = null,
//异常描述
        var msg: String?,
        var succ: Boolean
) {
    override fun toString(): String {
        return "BaseResponse(errorCode=$code, data=$data, errorMessage='$msg')"
    }
}

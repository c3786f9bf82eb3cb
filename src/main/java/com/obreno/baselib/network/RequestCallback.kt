/*
 * Pairs a possibly null response with a possibly null exception from one request.
 */
package com.obreno.baselib.network

class RequestCallback<T>(val baseResponse: BaseResponse<T>?, val exception: Exception?)

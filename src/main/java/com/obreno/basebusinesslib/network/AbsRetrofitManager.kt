package com.obreno.basebusinesslib.network

import com.obreno.baselib.network.ApiFactory

/** Holds one Retrofit service of type T for the given base URL. */
abstract class AbsRetrofitManager<T>(baseUrl: String, clazz: Class<T>) {
    val api: T = ApiFactory.create(baseUrl, clazz)
}

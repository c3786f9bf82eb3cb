package com.obreno.basebusinesslib.network

/** One page of a paged answer. */
data class ResPageBean<T>(
    val records: List<T>? = null,
    val total: Int = 0,
    val current: Int = 1,
    val size: Int = 0,
)

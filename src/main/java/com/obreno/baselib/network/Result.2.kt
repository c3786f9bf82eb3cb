package com.obreno.baselib.network

/**
 * True only for a Success whose data is non-null; a Success carrying null counts as not succeeded.
 */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success && this.data != null

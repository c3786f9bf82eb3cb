package com.obreno.basebusinesslib.network

/** Base of paged request parameters. */
open class PageParam

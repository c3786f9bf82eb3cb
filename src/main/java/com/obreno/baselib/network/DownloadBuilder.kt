/*
 * Supplies only a Context; other IDownloadBuilder members keep their null defaults.
 */
package com.obreno.baselib.network

import android.content.Context

class DownloadBuilder (private val cxt: Context): IDownloadBuilder {
    override fun getContext() = cxt
}

package com.obreno.baselib.network

import android.content.Context
import android.net.Uri

import java.io.File

/**
 *  "下载归宿的字段"
 * 如果需要存放自定义的下载路径。
 * Demo实现
 * class DownloadBuilder: IDownloadBuilder {
            override fun getDownloadFile(): File? { ....... }
            override fun getContext(): Context { ....... }
            override fun getFileName(): String? { ....... }
            override fun getUri(contentType:String): Uri? { ....... }
     }
 *
 *
 */
interface IDownloadBuilder {
    /**
     * Only the context must be provided by implementers.
     */
    fun getContext(): Context
    /**
     * A null return from these defaults means no custom file, name or URI was given.
     */
    fun getDownloadFile(): File? = null
    fun getFileName(): String? = null
    fun getUri(contentType:String):Uri? = null
}

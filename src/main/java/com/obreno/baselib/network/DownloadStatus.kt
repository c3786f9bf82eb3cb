/*
 * Download progress, failure, or success with the resulting Uri, as a closed set for exhaustive
 * when checks.
 */
package com.obreno.baselib.network

import android.net.Uri

sealed class DownloadStatus {
    class DownloadProcess(val currentLength:Long, val length:Long, val process:Float): DownloadStatus()
    class DownloadError(val t: Throwable): DownloadStatus()
    class DownloadSuccess(val uri: Uri): DownloadStatus()



}

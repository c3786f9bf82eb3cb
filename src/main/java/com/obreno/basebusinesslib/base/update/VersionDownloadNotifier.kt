/*
 * Builds the progress dialog and the callback that the update library drives while the package
 * downloads, and offers a retry dialog when the download fails. create shows a
 * DownloadUpdateDialog filled from the Update and returns a callback bound to that dialog:
 * progress becomes a percentage, completion dismisses the dialog, and an error dismisses it and
 * then calls createRestartDialog. The retry dialog is attached to whichever activity
 * ActivityManager reports as topmost at that moment, not to the activity passed to create.
 */
package com.obreno.basebusinesslib.base.update

import android.app.Activity
import org.lzh.framework.updatepluginlib.base.DownloadCallback
import org.lzh.framework.updatepluginlib.base.DownloadNotifier
import org.lzh.framework.updatepluginlib.model.Update
import org.lzh.framework.updatepluginlib.util.ActivityManager
import java.io.File

/**
 * Description：下载信息通知
 */
class VersionDownloadNotifier : DownloadNotifier() {

    override fun create(update: Update, activity: Activity): DownloadCallback {
        val dialog = DownloadUpdateDialog(activity).apply {
            setData(update)
            // The dialog is still created for a finishing activity but not shown, and the returned
            // callback keeps working on that unshown dialog.
            if (!activity.isFinishing) {
                show()
            }
        }
        return object : DownloadCallback {
            override fun onDownloadStart() { }

            override fun onDownloadProgress(current: Long, total: Long) {
                // Multiplying by 1.0f makes the division floating point, so for example 512 of
                // 2048 bytes gives 0.25 * 100 = 25 rather than 0.
                val progress = (current * 1.0f / total * 100).toInt()
                dialog.setProgress(progress)
            }

            override fun onDownloadComplete(file: File) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            override fun onDownloadError(t: Throwable?) {
                t?.printStackTrace()
                // Any exception from dismissing is printed and swallowed so that
                // createRestartDialog below still runs.
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                createRestartDialog()
            }
        }
    }

    /**
     * 创建一个重试界面
     */
    fun createRestartDialog() {
        val activity = ActivityManager.get().topActivity()
        if (activity != null && !activity.isFinishing) {
            val dialog = DownloadFailedDialog(activity).apply {
                setData(data = this@VersionDownloadNotifier.update)
                // The first action exits every activity through ActivityManager when the update is
                // forced, otherwise it only closes the dialog; the second closes it and downloads
                // again.
                setOnClickListener({
                    if (this@VersionDownloadNotifier.update.isForced) {
                        ActivityManager.get().exit()
                    } else {
                        dismiss()
                    }
                }, {
                    dismiss()
                    restartDownload() //重新下载
                })
            }
            dialog.show()
        }
    }

}

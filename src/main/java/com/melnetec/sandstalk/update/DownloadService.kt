/*
 * Downloads an APK with the system DownloadManager into the app's external downloads directory and
 * then launches the package installer for it. The file is installed only if it is this app's own
 * package. onCreate makes the service foreground and gets the manager, and onStartCommand reads
 * the URL and file name and sets up the download on a worker thread. The id and path saved by
 * downloadAPK are then read by the main-thread handler tasks, the broadcast receiver, checkStatus
 * and installIntent. Progress goes to the callback, to React Native events and to a foreground
 * notification.
 */
package com.melnetec.sandstalk.update

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.melnetec.sandstalk.MainApplication
import com.melnetec.sandstalk.R

import java.io.File
import java.io.IOException

import kotlin.concurrent.thread

class DownloadService : Service() {

    private var downloadManager: DownloadManager? = null
    /**
     * Set by enqueue in downloadAPK and used by every later query and remove; it stays 0 until a
     * download has been queued.
     */
    private var downloadId: Long = 0
    private var callback: DownloadCallback? = null
    /**
     * Absolute path of the target file, stored before enqueue; isOwnApk and installIntent
     * dereference it with !!, so they must only run after downloadAPK has set it.
     */
    private var pathstr : String? = null
    /**
     * Kept in a field so QueryRunnable can re-post this same instance and stopQuery can cancel it.
     */
    private var mQueryProgressRunnable: QueryRunnable? = null
    private lateinit var mContext: Context
    private var name: String = ""
    private var url: String = ""

    /**
     * Registered in downloadAPK for both completion and notification-click broadcasts; either one
     * ends in checkStatus, which acts on the current row status.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                callback?.onDownCancel()
            }
            checkStatus()
        }
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        // Promotes the service to the foreground with a placeholder notification (id 1) as soon as
        // it is created, before any download exists.
        setForground()
        if (downloadManager == null) {
            downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Calling toString on a null String? yields the text "null", so a missing extra reaches
        // downloadAPK as a non-empty string.
        url = intent?.getStringExtra("downLoadUrl").toString()
        name = intent?.getStringExtra("downLoadName").toString()
        // Setup runs off the main thread; toasts from it are posted to downLoadHandler, which runs
        // on the main looper.
        thread {
            downloadAPK(url, name)
        }
        return START_STICKY
    }

    private fun downloadAPK(url: String, name: String) {
        if (TextUtils.isEmpty(name))
            return
        else {
            // A name is rejected only when it matches neither test: "update.apk" and
            // "SandsTalk.zip" both pass, "other.zip" returns here.
            if (!name.startsWith("SandsTalk") && !name.endsWith("apk"))
                return

            if (TextUtils.isEmpty(url)) {
                downLoadHandler.post { Toast.makeText(mContext, "下载链接不存在！", Toast.LENGTH_SHORT).show() }
                return
            } else {
                try {
                    val req = Uri.parse(url)
                    val request = DownloadManager.Request(req)
                    // The system download notification is hidden; sendNotification shows progress
                    // instead.
                    request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_HIDDEN
                    )
                    request.setTitle("沙滩说版本更新")
                    request.setDescription("下载中...")
                    request.setVisibleInDownloadsUi(true)
                    // Recursively empties and removes the app-specific downloads directory, so
                    // earlier downloads do not accumulate.
                    mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
                        deleteDir(
                            it
                        )
                    }
                    //设置下载的路径
                    val file = File(
                        mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        name
                    )
                    if (file.exists()) {
                        file.delete()
                    }
                    request.setDestinationUri(Uri.fromFile(file))
                    // Stored before enqueue so that the receiver and the poll tasks can find the
                    // file once the download ends.
                    this.pathstr = file.absolutePath
                    if (downloadManager == null) {
                        downloadManager = mContext.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                    }
                    downloadManager?.let {
                        downloadId = it.enqueue(request)
                    }
                    //注册广播
                    val filter = IntentFilter()
                    filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                    filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    // A registration happens on every successful call of downloadAPK; the failure
                    // branch of checkStatus is the only place in this class that unregisters it.
                    ContextCompat.registerReceiver(
                        mContext,
                        receiver,
                        filter,
                        ContextCompat.RECEIVER_EXPORTED
                    )

                    //初始化查询进度的任务
                    mQueryProgressRunnable = QueryRunnable()
                    // Both tasks first run after REQUEST_DELAY (1000 ms): the progress poller
                    // keeps re-posting itself, while the result check runs once.
                    downLoadHandler.postDelayed(mQueryProgressRunnable!!, REQUEST_DELAY.toLong())
                    downLoadHandler.postDelayed(QueryDownloadResultRunnable(), REQUEST_DELAY.toLong())

                } catch (e: Exception) {
                    // Any exception from parsing, building the request or enqueueing only produces
                    // a toast; no callback is invoked.
                    downLoadHandler.post { Toast.makeText(mContext, "下载链接错误！", Toast.LENGTH_SHORT).show() }
                }
            }
        }
    }

    /**
     * Depth-first delete that stops at the first child that cannot be deleted and returns false,
     * leaving the rest in place; for a plain file it just deletes it.
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            val count = children.size
            for (index in 0 until count) {
                val success = deleteDir(File(dir, children[index]))
                if (!success) {
                    return false
                }
            }
        }
        return dir.delete()
    }

    /**
     * Reads the row for downloadId; paused, pending and running states do nothing, so only success
     * or failure has an effect.
     */
    private fun checkStatus() {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val c = downloadManager?.query(query)
        if (c != null && c.moveToFirst()) {
            when (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_PAUSED
                -> {}
                DownloadManager.STATUS_PENDING
                -> {}
                DownloadManager.STATUS_RUNNING
                -> {}
                DownloadManager.STATUS_SUCCESSFUL
                -> {
                    // On success the callback and a type-2 React Native event receive the path;
                    // the package check and install run on a new thread.
                    callback?.onDownFinsh(pathstr)
                    pathstr?.let { sendEventToReactNative(it,2) }
                    Thread {
                        if (isOwnApk(mContext, pathstr)) installAPK()
                        c.close()
                    }.start()
                }
                // This branch runs on the receiver's main thread, so the toast is shown directly;
                // the download record is removed and the receiver unregistered.
                DownloadManager.STATUS_FAILED
                -> {
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show()
                    downloadManager?.remove(downloadId)
                    c.close()
                    mContext.unregisterReceiver(receiver)
                }
            }
        }
        c?.close()
    }

    /**
     * Parses the archive without installing it; setting sourceDir and publicSourceDir lets
     * loadLabel resolve resources from the file. The result is true only when the archive's
     * package name equals the app's own id.
     */
    fun isOwnApk(context: Context, apkPath: String?): Boolean {
        val pm = context.packageManager
        val packageInfo = pm.getPackageArchiveInfo(apkPath!!, PackageManager.GET_ACTIVITIES)
        if (packageInfo != null) {
            val appInfo = packageInfo.applicationInfo

            appInfo?.sourceDir = apkPath
            appInfo?.publicSourceDir = apkPath
            val appName = appInfo?.loadLabel(pm).toString()
            return if ("com.melnetec.sandstalk" == appInfo?.packageName) {
                true
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * A failure to start the installer activity is printed and not rethrown.
     */
    private fun installAPK() {
        try {
            mContext.startActivity(installIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new intent on each access: it runs chmod on the file, then wraps it in a content
     * URI from the provider authority packageName + ".update.fileprovider" with read and write
     * grants and the APK MIME type.
     */
    private val installIntent: Intent
        get() {

            setPermission(pathstr!!)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val apkFile = File(pathstr)
            val uri = Myfileprovider.getUriForFile(
                mContext,
                mContext.getPackageName() + ".update.fileprovider",
                apkFile
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(
                uri,
                "application/vnd.android.package-archive"
            )
            return intent
        }


    /**
     * Runs chmod through Runtime.exec without waiting for the process; an IOException is only
     * printed.
     */
    private fun setPermission(absolutePath: String) {
        val command = "chmod 777 $absolutePath"
        val runtime = Runtime.getRuntime()
        try {
            runtime.exec(command)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Re-runs checkStatus, so a download that already succeeded triggers the callback, the event
     * and the install again.
     */
    fun reInstall() {
        checkStatus()
    }

    fun setDownloadCallback(callback: DownloadCallback?) {
        this.callback = callback
    }

    /**
     * onDownloading receives a fraction from 0 to 1, as computed in queryState.
     */
    interface DownloadCallback {

        fun onDownCancel()

        fun onDownloadFail()

        fun onDownloading(present: Float)

        fun onDownFinsh(path: String?)
    }

    /**
     * Polls every 100 ms while queryState returns true and DownloadManager reports no
     * downloaded-file URI yet; it stops once the file is complete or the row is gone.
     */
    private inner class QueryRunnable : Runnable {
        override fun run() {
            val flag = queryState()
            if (flag && downloadManager?.getUriForDownloadedFile(downloadId) == null) {
                downLoadHandler.postDelayed(mQueryProgressRunnable!!, 100L)
            }
        }
    }

    /**
     * Runs once; a missing row at that point counts as a failure, so the download is removed, the
     * callback is told, and polling stops.
     */
    private inner class QueryDownloadResultRunnable : Runnable {
        override fun run() {
            val flag = queryState()
            if (!flag) {
                downloadManager?.remove(downloadId)
                callback?.onDownloadFail()
                stopQuery()
            }
        }
    }

    /**
     * Returns false only when there is no manager or no row. It returns true otherwise, even when
     * the total size is still unknown, and then skips the reporting. Example: 512 of 2048 bytes
     * gives 0.25, which goes to the callback, a type-1 event with "0.25", and a notification at
     * 25%.
     */
    private fun queryState(): Boolean {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager?.query(query) ?: return false
        if (!cursor.moveToFirst()) {
            if (!cursor.isClosed) {
                cursor.close()
            }
            return false
        }
        val sofar_bytes =
            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
        val total_bytes =
            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
        if (!cursor.isClosed) {
            cursor.close()
        }
        if (total_bytes > 0) {
            var present: Float = (sofar_bytes.toFloat() / total_bytes.toFloat())
            callback?.onDownloading(present)
            sendEventToReactNative(present.toString(),1)
            sendNotification(present)
            return true
        }
        return true
    }

    fun remove(){
        downloadManager?.remove(downloadId)
    }

    /**
     * Uses the id passed in rather than the field and fetches a fresh manager; an
     * IllegalArgumentException from remove is printed and ignored.
     */
    fun clearCurrentTask(downloadId: Long) {
        val downloadManager: DownloadManager? =
            mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        try {
            downloadManager?.remove(downloadId)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the repeating progress task and the download itself.
     */
    private fun stopQuery() {
        mQueryProgressRunnable?.let {
            downLoadHandler.removeCallbacks(it)
        }
        downloadManager?.remove(downloadId)
        downLoadHandler.removeMessages(0)
    }

    /**
     * Main-looper handler, so toasts and both poll tasks run on the UI thread.
     */
    private val downLoadHandler = Handler(Looper.getMainLooper())

    /**
     * Rebuilds the custom notification on every progress tick and reposts it as foreground
     * notification id 2. progress is 100 × msg truncated, so 0.437 shows 43.
     */
    private fun sendNotification(msg: Float) {
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "my_service",
                    "沙滩说APP",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val rv = RemoteViews(mContext.packageName, R.layout.notificantion_view)
        val progress = (100 * msg).toInt()
        var status = mContext.getString(R.string.downloading)
        var isAutoCancel = false
        // msg.toInt() is 1 only once the fraction reaches 1.0, so the completed layout and
        // auto-cancel apply only to a finished download.
        if (msg.toInt() == 1) {
            status = mContext.getString(R.string.download_completed)
            rv.setViewVisibility(R.id.progress_bar, View.GONE)
            isAutoCancel = true
        }
        rv.setTextViewText(R.id.tv_status, status)
        rv.setProgressBar(R.id.progress_bar, 100, progress, false)

        val builder =
            NotificationCompat.Builder(this, "my_service").setContent(rv)
                .setSmallIcon(R.mipmap.app_logo)
        val notification = builder
            .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_logo))
            .setAutoCancel(isAutoCancel).build()
        // Tapping the finished notification opens the installer through a one-shot immutable
        // PendingIntent; building installIntent here also runs chmod.
        if (msg.toInt() == 1) {
            // 安装
            notification.contentIntent =
                PendingIntent.getActivity(mContext, 0, installIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }
        startForeground(2, notification)
    }

    /**
     * On API 33 and later the data-sync foreground type is passed; earlier versions use the
     * overload without a type.
     */
    private fun setForground() {
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "my_service",
                "沙滩说APP",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        //随便给他设一个通道
        val notification: Notification = NotificationCompat.Builder(this, "my_service")
            .setContentTitle("下载中...")
            .setSmallIcon(R.mipmap.app_logo)
            .build()
        //API 33以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) startForeground(
            1,
            notification
        ) else startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    /**
     * Type 1 emits "NativeEventDownloadCall" with the progress text, and type 2 emits
     * "NativeEventDownloadFinish" with the path. Other types emit nothing, and nothing is sent
     * while there is no current React context.
     */
    private fun sendEventToReactNative(payload : String,type : Int) {

            val mainApplication = MainApplication.getInstance()
            val reactNativeHost = mainApplication?.reactHost
            val reactContext = reactNativeHost?.currentReactContext
          if(type ==1){

              val params: WritableMap = Arguments.createMap().apply {
                  putString("nativeEvent", payload)
              }
            reactContext
                  ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                  ?.emit("NativeEventDownloadCall", params)
          }else if(type ==2){
              val params: WritableMap = Arguments.createMap().apply {
                  putString("nativeEvent", payload)
              }
              reactContext
                  ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                  ?.emit("NativeEventDownloadFinish", params)
          }
    }

    /**
     * remove() drops the download record for downloadId, which also stops a running download and
     * deletes its file.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopSelf(1)
        remove()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    companion object {
        /**
         * Initial delay in milliseconds before the first progress and result queries.
         */
        private const val REQUEST_DELAY = 1000
    }
}

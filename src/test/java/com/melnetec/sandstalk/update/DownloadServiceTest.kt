/*
 * Runs DownloadService the way MyNativeModule starts it, with an intent that carries a URL and a
 * file name, and watches it only from outside. The service is observed through Robolectric's
 * DownloadManager and PackageManager, the service's notifications, toasts, and the events
 * FakeReact records. start waits for the threads the service spawns. request reads the newest
 * enqueued download. finish sets that download's status and sends the completion broadcast. A test
 * moves a download through its stages by editing the request's fields and idling the main looper,
 * where the service's progress queries run.
 */
package com.melnetec.sandstalk.update

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.react.bridge.JavaOnlyMap
import com.melnetec.sandstalk.FakeReact
import com.melnetec.sandstalk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** DownloadService as MyNativeModule starts it, on Robolectric's DownloadManager and PackageManager. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeReact.ShadowArguments::class])
class DownloadServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * The shadow counts requests and exposes their fields for editing.
     */
    private val downloads = shadowOf(downloadManager)

    init {
        // The React context is started before any service is built, so that every event the
        // service emits is recorded.
        FakeReact.start(app)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper in 20 ms steps until [done] holds, up to 20 s (the service works on its own threads). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Returns the last check instead of failing, so each caller asserts the result itself.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); idle(20) }
        return done()
    }

    /**
     * Starts the service as MyNativeModule does and waits for its download thread to end, so that its toast or
     * its delayed progress queries are already posted to the main looper.
     */
    private fun start(url: String, name: String): DownloadService {
        val intent = Intent(app, DownloadService::class.java).putExtra("downLoadUrl", url).putExtra("downLoadName", name)
        // Snapshot of the live threads: those the service starts are found by difference and
        // joined, each for at most 20 s.
        val before = Thread.getAllStackTraces().keys
        val service = Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1).get()
        (Thread.getAllStackTraces().keys - before).filter { it.name.startsWith("Thread-") }.forEach { it.join(20_000) }
        // idle(0) runs work that is already due without moving the clock, such as a posted toast.
        idle(0)
        return service
    }

    /** The latest request enqueued (the shadow's ids run on across tests). */
    private fun request() = downloadManager.query(DownloadManager.Query()).run {
        // Scans every row for the largest COLUMN_ID, since the ids do not restart with each test.
        // id stays 0 if the query returns no rows.
        var id = 0L
        while (moveToNext()) id = maxOf(id, getLong(getColumnIndex(DownloadManager.COLUMN_ID)))
        shadowOf(downloads.getRequest(id))
    }

    /** The download ends with [status], and DownloadManager broadcasts its completion. */
    private fun finish(status: Int) {
        // The status is set before the broadcast, so the service's receiver reads the final state.
        request().status = status
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        idle(10)
    }

    /**
     * The file the service downloads into, as the destination assert in
     * downloadsReportsProgressAndOpensInstaller shows.
     */
    private fun apk(name: String) = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)

    /**
     * Makes getPackageArchiveInfo on this file's path report pkg as its package name.
     */
    private fun archiveOf(apk: File, pkg: String) = shadowOf(app.packageManager).setPackageArchiveInfo(apk.absolutePath,
        PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })

    /**
     * Each recorded event is a map; its nativeEvent string is the payload.
     */
    private fun payloads(event: String) = FakeReact.emitted(event).map { (it as JavaOnlyMap).getString("nativeEvent") }

    @Test
    fun downloadsReportsProgressAndOpensInstaller() {
        val service = start("https://localhost/SandsTalk_2.0.apk", "SandsTalk_2.0.apk")
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertEquals(1, downloads.requestCount)
        val apk = apk("SandsTalk_2.0.apk")
        assertEquals(Uri.fromFile(apk), request().destination)
        assertEquals(Uri.parse("https://localhost/SandsTalk_2.0.apk"), request().uri)
        // The system notification is hidden, and the service shows progress in its own foreground
        // notification.
        assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, request().notificationVisibility)

        // 50 of 200 bytes: after one second of polling the service emits 0.25, and the
        // notification shows 25 percent with a running status.
        request().apply { status = DownloadManager.STATUS_RUNNING; totalSize = 200; bytesSoFar = 50 }
        idle(1000)
        assertEquals("0.25", payloads("NativeEventDownloadCall").last())
        val running = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        assertEquals("下载中", running.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(25, running.findViewById<ProgressBar>(R.id.progress_bar).progress)

        // All bytes have arrived: the notification switches to done, gains a content intent and
        // hides its progress bar.
        request().bytesSoFar = 200
        idle(200)
        val done = shadowOf(service).lastForegroundNotification
        assertNotNull(done.contentIntent)
        val shown = done.contentView.apply(app, FrameLayout(app))
        assertEquals("下载完成", shown.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(View.GONE, shown.findViewById<View>(R.id.progress_bar).visibility)

        // The archive reports the app's own package, so a successful finish emits the file path
        // and opens the installer through a FileProvider content URI with a read grant.
        archiveOf(apk, app.packageName)
        finish(DownloadManager.STATUS_SUCCESSFUL)
        assertEquals(listOf(apk.absolutePath), payloads("NativeEventDownloadFinish"))
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val installer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals(Uri.parse("content://com.melnetec.sandstalk.update.fileprovider/apk/SandsTalk_2.0.apk"), installer.data)
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Polling ends with the download.
        idle(200)
        // Counts the events, idles a further second and finds none added: polling has stopped.
        val polled = payloads("NativeEventDownloadCall").size
        idle(1000)
        assertEquals(polled, payloads("NativeEventDownloadCall").size)
    }

    @Test
    fun startsOnlyForAnApkNameOfTheApp() {
        // An empty name and a non-apk name enqueue nothing and show no toast. The two names that
        // follow each enqueue one request.
        for (name in listOf("", "update.zip")) start("https://localhost/a", name)
        assertEquals(0, downloads.requestCount)
        assertNull(ShadowToast.getLatestToast())
        start("https://localhost/a", "SandsTalk_new")
        start("https://localhost/b", "other.apk")
        assertEquals(2, downloads.requestCount)
    }

    @Test
    fun refusesMissingOrWrongUrl() {
        // An empty URL and a URL with another scheme each get their own toast, and neither
        // enqueues anything.
        start("", "SandsTalk.apk")
        assertEquals("下载链接不存在！", ShadowToast.getTextOfLatestToast())
        start("ftp://localhost/SandsTalk.apk", "SandsTalk.apk")
        assertEquals("下载链接错误！", ShadowToast.getTextOfLatestToast())
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun failedDownloadToastsAndIsRemoved() {
        start("https://localhost/SandsTalk.apk", "SandsTalk.apk")
        // A failed download shows a toast and is removed from DownloadManager.
        finish(DownloadManager.STATUS_FAILED)
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun installsOnlyAnApkOfThisApp() {
        start("https://localhost/other.apk", "other.apk")
        // The first finish has no package info for the file, and the second reports a foreign
        // package. Both emit a finish event, but neither opens an installer; the sleep gives the
        // install step time to have run.
        finish(DownloadManager.STATUS_SUCCESSFUL)
        archiveOf(apk("other.apk"), "com.example.other")
        finish(DownloadManager.STATUS_SUCCESSFUL)
        assertEquals(2, payloads("NativeEventDownloadFinish").size)
        Thread.sleep(500)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}

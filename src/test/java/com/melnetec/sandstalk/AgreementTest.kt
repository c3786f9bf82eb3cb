/*
 * Robolectric tests of the first-launch agreement dialog and of MainActivity. Most tests start
 * from launchApp(), whose FirstScreen exposes the agreement and main activities, the dialog and a
 * text(id) reader. Started activities are read from the shadow application's queue, and each read
 * removes one intent from it.
 */
package com.melnetec.sandstalk

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melnetec.sandstalk.util.ActivityStateCall
import com.melnetec.sandstalk.util.DefaultExceptionHandler
import com.melnetec.sandstalk.util.SPUtil
import com.melnetec.sandstalk.view.MyDialog
import com.obreno.basebusinesslib.utils.LanguageSPUtil
import androidx.test.platform.app.InstrumentationRegistry
import com.obreno.basebusinesslib.widget.TitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** MainActivity installs its crash handler on the test thread; it must not outlive the test. */
    @After
    fun dropCrashHandler() {
        Thread.currentThread().uncaughtExceptionHandler = null
    }

    /**
     * Opens the language list and checks that it offers exactly the Chinese entry and then
     * English. It then picks the row whose text equals name and checks that the list hides again
     * (INVISIBLE, not GONE).
     */
    private fun FirstScreen.pickLanguage(name: String) {
        dialog.findViewById<View>(R.id.langCon).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.langListCon).visibility)
        val rows = dialog.findViewById<LinearLayout>(R.id.langList).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TextView>()
        }
        assertEquals(listOf("简体中文", "English"), rows.map { it.text.toString() })
        rows.first { it.text == name }.performClick()
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.langListCon).visibility)
    }

    @Test
    fun pickingEnglishShowsEnglishTexts() {
        val screen = launchApp()
        screen.pickLanguage("English")
        assertEquals("English", screen.text(R.id.lang))
        assertEquals("Personal Information Protection Guide", screen.text(R.id.tv1))
        assertTrue(screen.text(R.id.tv2).contains("\"User Agreement\" and the \"Privacy Policy\""))
        assertEquals("Disagree" to "Agree", screen.text(R.id.tvNo) to screen.text(R.id.tvOk))
    }

    @Test
    fun refusingTwiceRemindsThenClosesEveryActivity() {
        val screen = launchApp()
        val no = screen.dialog.findViewById<TextView>(R.id.tvNo)
        // The first refusal only swaps the dialog to a reminder: new texts and the guide_hint_bg
        // image, with neither activity finishing.
        no.performClick()
        assertEquals("温馨提示", screen.text(R.id.tv1))
        assertTrue(screen.text(R.id.tv2).startsWith("您需要同意用户协议才能继续使用沙滩说"))
        assertEquals("不同意并退出" to "同意并继续", screen.text(R.id.tvNo) to screen.text(R.id.tvOk))
        val img = screen.dialog.findViewById<ImageView>(R.id.img).drawable
        assertEquals(R.mipmap.guide_hint_bg, shadowOf(img).createdFromResId)
        assertFalse(screen.agreement.isFinishing || screen.main.get().isFinishing)
        // The second refusal finishes both the agreement screen and the running MainActivity.
        no.performClick()
        assertTrue(screen.agreement.isFinishing && screen.main.get().isFinishing)
    }

    @Test
    fun agreeingStartsMainActivityInChosenLanguageAndIsRemembered() {
        // Chinese is stored first, so picking English is a real change that must reach
        // MainActivity.
        LanguageSPUtil.getInstance(app).saveLanguageType("zh-cn")
        val screen = launchApp()
        screen.pickLanguage("English")
        screen.dialog.findViewById<View>(R.id.tvOk).performClick()
        assertFalse(SPUtil.getInstance(app).isFirst())
        // Taking this intent off the queue is why the read at the end can be null.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("en-us", intent.getStringExtra("langCode"))
        // Exact equality: the intent carries these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        // Starting MainActivity with that intent stores en-us as the selected language and starts
        // no further activity.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertEquals("en-us", LanguageSPUtil.getInstance(app).getSelectLanguageType())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val screen = launchApp()
        val content = screen.dialog.findViewById<TextView>(R.id.tv2)
        val text = content.text as Spanned
        // Each span's intent is popped before the next click, so every span is checked against its
        // own intent.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
            span.onClick(content)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            assertEquals(intent.getStringExtra("title"), text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            // WebViewActivity loads the passed url into web_view and shows the passed title in its
            // TitleView.
            assertEquals(intent.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            web.findViewById<TitleView>(R.id.title).getText() to intent.getStringExtra("url")
        }
        assertEquals(listOf(
            "用户协议" to "https://docs.example/content?consultativeCode=XYBM4JZ8CE2AQJ",
            "隐私政策" to "https://docs.example/content?consultativeCode=XYBM18FTXGCY9G"), pages)

        // Back from a page the screen resumes and shows its dialog once.
        InstrumentationRegistry.getInstrumentation().apply {
            callActivityOnPause(screen.agreement)
            callActivityOnResume(screen.agreement)
        }
        // Only MyDialog instances that are showing are counted; a second dialog shown on resume
        // would make the count 2.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is MyDialog && it.isShowing })
    }

    @Test
    fun googleBuildOpensAgreementInEnglish() {
        // Robolectric's package info is edited in place, so the CHANNEL meta-data reads google for
        // getChannelName and for the launch that follows.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "google")
        assertEquals("google", MainActivity.getChannelName(app))
        val screen = launchApp()
        assertEquals("English" to "Personal Information Protection Guide", screen.text(R.id.lang) to screen.text(R.id.tv1))
    }

    @Test
    fun stateCallHandedToNewMainActivityFollowsRunningOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val calls = mutableListOf<String>()
        // The callback is set on a fresh, never-started MainActivity, yet the running instance
        // reports to it, so it is shared rather than held per instance.
        MainActivity().setStateCall(object : ActivityStateCall {
            override fun pause() { calls += "pause" }
            override fun resume() { calls += "resume" }
            override fun destroy() { calls += "destroy" }
        })
        main.pause().resume().pause().stop().destroy()
        // The resume done by setup() came before the callback was set, and stop() reports nothing.
        assertEquals(listOf("pause", "resume", "pause", "destroy"), calls)
    }

    @Test
    fun crashInMainThreadSchedulesRestartAndFinishesBeforeExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        assertTrue(handler is DefaultExceptionHandler)
        val exits = mutableListOf<Int>()
        val before = System.currentTimeMillis()
        // Allows every permission but intercepts System.exit: it records the status, checks that
        // MainActivity is already finishing, and throws so the test JVM keeps running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exits += status
                assertTrue("finished before exit", main.isFinishing)
                throw SecurityException("exit refused in test")
            }
        })
        try {
            handler.uncaughtException(thread, IllegalStateException("boom"))
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(listOf(2), exits)
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC, alarm.type)
        // The restart is due about 500 ms after the crash; e.g. with before = 10,000 and the check
        // at 10,040, the trigger must lie in 10,500..10,540.
        assertTrue(alarm.triggerAtTime in before + 500..System.currentTimeMillis() + 500)
        val restart = shadowOf(alarm.operation)
        assertTrue(restart.isActivity)
        assertEquals(MainActivity::class.java.name, restart.savedIntent.component?.className)
        // Drains the main looper so any work queued during the crash handling runs before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

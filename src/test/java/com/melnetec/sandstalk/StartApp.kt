package com.melnetec.sandstalk

import android.os.Looper
import android.widget.TextView
import com.melnetec.sandstalk.view.MyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** The first screen a new user meets: MainActivity, then AgreementActivity's dialog. */
class FirstScreen(val main: ActivityController<MainActivity>, val agreement: AgreementActivity) {
    val dialog = ShadowDialog.getLatestDialog() as MyDialog
    fun text(id: Int): String = dialog.findViewById<TextView>(id).text.toString()
}

/** Launches the app as the launcher does and follows it to the screen MainActivity opens. */
fun launchApp(): FirstScreen {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    val next = shadowOf(main.get()).nextStartedActivity
    assertEquals(AgreementActivity::class.java.name, next.component?.className)
    val agreement = Robolectric.buildActivity(AgreementActivity::class.java, next).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return FirstScreen(main, agreement)
}

/** Starts the app under Robolectric and prints what its first screen shows (see README, "Start"). */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /** MainActivity installs its crash handler on the test thread; it must not outlive the test. */
    @After
    fun dropCrashHandler() {
        Thread.currentThread().uncaughtExceptionHandler = null
    }

    @Test
    fun firstStartShowsPrivacyAgreement() {
        val screen = launchApp()
        assertTrue(screen.dialog.isShowing)
        assertEquals("个人信息保护指引", screen.text(R.id.tv1))
        assertTrue(screen.text(R.id.tv2), screen.text(R.id.tv2).contains("《用户协议》与《隐私政策》"))
        assertEquals("简体中文", screen.text(R.id.lang))
        assertEquals("不同意" to "同意", screen.text(R.id.tvNo) to screen.text(R.id.tvOk))
        println("""
            |== Course-video learning app, first screen: ${screen.agreement.javaClass.simpleName} (opened by ${screen.main.get().javaClass.simpleName})
            |[language: ${screen.text(R.id.lang)} ▾]
            |${screen.text(R.id.tv1)}
            |${screen.text(R.id.tv2)}
            |[ ${screen.text(R.id.tvNo)} ]  [ ${screen.text(R.id.tvOk)} ]
            """.trimMargin())
    }
}

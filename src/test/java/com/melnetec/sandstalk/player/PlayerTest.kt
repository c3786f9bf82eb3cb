/*
 * Checks the player screens under Robolectric. PlayerViewActivity and PlayerViewFragment each
 * build a SuperPlayerView, and each test drives the host's lifecycle or play mode, then reads the
 * player's state, the shared SuperPlayerGlobalConfig and the views the player marks with tags. The
 * activity test sets two config fields before launch, so that their later values show what the
 * screen itself writes. The fragment test first creates MyReactPackage's native modules against
 * FakeReact's context, which lets the full-screen switches at its end be read back from the
 * recording emitter.
 */
package com.melnetec.sandstalk.player

import android.content.pm.ActivityInfo
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melnetec.sandstalk.FakeReact
import com.melnetec.sandstalk.util.MyReactPackage
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's mark that its host is in the background (the kit keeps it without a getter). */
fun needToPause(player: SuperPlayerView): Boolean =
    SuperPlayerView::class.java.getDeclaredField("needToPause").run { isAccessible = true; getBoolean(player) }

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Tags of the control-bar buttons that the activity must hide. visibility looks each one up by
     * tag, so a tag missing from the layout makes findViewWithTag return null and the test throw.
     */
    private val optionalButtons = listOf("iv_sound_track", "iv_danmu", "iv_download", "iv_snapshot", "iv_subtitle")

    private fun visibility(player: SuperPlayerView, tag: String) = player.findViewWithTag<View>(tag).visibility

    @Test
    fun playerActivityOpensRefusedWithoutLicenceAndFollowsLifecycle() {
        // Float window on and an empty shift domain before launch: the asserts after setup pass
        // only if the activity overwrites both values.
        val config = SuperPlayerGlobalConfig.getInstance().apply { enableFloatWindow = true; playShiftDomain = "" }
        val controller = Robolectric.buildActivity(PlayerViewActivity::class.java).setup()
        val activity = controller.get()
        val player = activity.mSuperPlayerView!!

        val width = activity.windowManager.defaultDisplay.width
        // The player fills the display width at 16:9 with integer division, for example 1080 * 9 /
        // 16 = 607.
        assertEquals(width to width * 9 / 16, player.layoutParams.width to player.layoutParams.height)
        optionalButtons.forEach { assertEquals(it, View.GONE, visibility(player, it)) }
        assertFalse(config.enableFloatWindow || config.enablePIP)
        assertEquals(listOf(810, 540, 5, 1),
            listOf(config.floatViewRect.width, config.floatViewRect.height, config.maxCacheItem, config.renderMode))
        assertEquals("com.example.playerdemo", config.playShiftDomain)
        assertEquals("http://liteavapp.qcloud.com/live/liteavdemoplayerstreamid.flv", player.model.url)
        assertEquals(PlayerState.INIT, player.playerState)

        // Pausing marks the player as being in the background. Resuming, here after a switch to
        // full screen, clears the mark and leaves the fullscreen system UI flag set on the decor
        // view.
        controller.pause()
        assertTrue(needToPause(player))
        player.switchPlayMode(PlayerMode.FULLSCREEN)
        controller.resume()
        assertFalse(needToPause(player))
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        // Destroying the activity releases the player, which leaves its model null.
        controller.pause().stop().destroy()
        assertNull(player.model)
    }

    @Test
    fun fragmentTakesModelSwitchesDanmuAndTurnsForFullScreen() {
        // Creating the package's native modules hooks the emitter to FakeReact's context, so the
        // play-mode switches at the end of the test are recorded.
        MyReactPackage().createNativeModules(FakeReact.start(RuntimeEnvironment.getApplication()))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PlayerViewFragment()
        // commitNow creates the fragment's view at once, so mSuperPlayerView is already set on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val player = fragment.mSuperPlayerView!!
        assertEquals(View.GONE, visibility(player, "layout_speed"))

        val model = SuperPlayerModel()
        fragment.setModel(model)
        assertSame(model, player.model)
        // setModel hands the same instance to the player and sets its playAction to 1; the player
        // state stays INIT.
        assertEquals(1, model.playAction)
        assertEquals(PlayerState.INIT, player.playerState)

        // Each setDanmu call keeps three things in step: the fragment's flag, the player's flag
        // and the visibility of the danmu button.
        fragment.setDanmu(true)
        assertTrue(fragment.enableDanmu && player.enableDanmu)
        assertEquals(View.VISIBLE, visibility(player, "iv_danmu"))
        fragment.setDanmu(false)
        assertFalse(fragment.enableDanmu || player.enableDanmu)
        assertEquals(View.GONE, visibility(player, "iv_danmu"))

        // Full screen turns the host to landscape and window mode turns it back to portrait. Each
        // switch emits one event, in order.
        player.switchPlayMode(PlayerMode.FULLSCREEN)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        player.switchPlayMode(PlayerMode.WINDOW)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(listOf<Any>("startFull", "stopFull"), FakeReact.emitted("PlayerViewEventEmitter"))
    }
}

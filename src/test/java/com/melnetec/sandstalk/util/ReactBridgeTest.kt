/*
 * Exercises the React Native bridge classes on FakeReact's context: MyReactPackage as
 * MainApplication lists it, its MyNativeModule and its two view managers. The tests build views as
 * React Native would, with a ThemedReactContext and a props map, plus a receiveCommand call for
 * the player. They then read back the Android side: started intents, fragments, sizes, player
 * state and the events the emitter recorded. The choreographer is paused, so frame callbacks run
 * only as idle advances the clock, which bounds how much work each step does.
 */
package com.melnetec.sandstalk.util

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.view.ReactViewGroup
import com.melnetec.sandstalk.FakeReact
import com.melnetec.sandstalk.MainApplication
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.player.PlayerViewFragment
import com.melnetec.sandstalk.player.needToPause
import com.melnetec.sandstalk.ui.detail.VideoDetailActivity
import com.melnetec.sandstalk.update.DownloadService
import com.melnetec.sandstalk.widget.SelectEditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeReact.ShadowArguments::class])
class ReactBridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    // PlayerViewFragmentManager's frame callback re-posts itself forever: frames come only as the clock advances.
    private val framesOnClock = ShadowChoreographer.setPaused(true)
    /**
     * Field initialisers run in order: the choreographer is paused first, then the context is
     * started, then a resumed FragmentActivity is built for each test.
     */
    private val ctx = FakeReact.start(app)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** MyReactPackage as MainApplication lists it. getPackages is protected, and the app's public paths to
     *  its packages (reactInstanceManager, reactHost) start the native engine. */
    private fun myPackage(): MyReactPackage {
        // getPackages is read by reflection on MainApplication's reactNativeHost.
        val getPackages = ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
        val packages = getPackages.invoke((app as MainApplication).reactNativeHost) as List<*>
        // single() fails if the list holds no MyReactPackage or more than one.
        return packages.filterIsInstance<MyReactPackage>().single()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Arguments alternate key and value, as JavaOnlyMap.of takes them.
     */
    private fun props(vararg keysAndValues: Any?) = ReactStylesDiffMap(JavaOnlyMap.of(*keysAndValues))

    @Test
    fun mainApplicationPackageGivesModuleEventContextAndViews() {
        val pkg = myPackage()
        // Creating the modules gives exactly one module, keeps it on the package as
        // myNativeModule, and points EventEmitter's private context at ctx.
        val modules = pkg.createNativeModules(ctx)
        assertEquals(listOf("MyNativeModule"), modules.map { it.name })
        assertSame(modules[0], pkg.myNativeModule)
        val emitterContext = EventEmitter::class.java.getDeclaredField("mReactContext").apply { isAccessible = true }
        assertSame(ctx, emitterContext.get(EventEmitter))
        // The manager order matters: the tests below take index 0 as the edit text and index 1 as
        // the player.
        assertEquals(listOf("ReactSelectEditText", "PlayerViewFragment"), pkg.createViewManagers(ctx).map { it.name })
    }

    @Test
    fun moduleOpensCourseDetailAndStartsDownload() {
        val module = myPackage().createNativeModules(ctx)[0] as MyNativeModule
        // The JSON string is passed to VideoDetailActivity unchanged, under the params extra.
        module.openVideoDetail("""{"id":"c1"}""")
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("""{"id":"c1"}""", detail.getStringExtra("params"))

        // downloadApk starts DownloadService with the URL and the name under the extras that the
        // service reads.
        module.downloadApk("http://localhost/app.apk", "app.apk")
        val download = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        assertEquals("http://localhost/app.apk", download.getStringExtra("downLoadUrl"))
        assertEquals("app.apk", download.getStringExtra("downLoadName"))
    }

    /** A PlayerViewFragment view in the current activity, made as React Native makes it: props, then "create". */
    private fun createPlayerView(): Triple<PlayerViewFragmentManager, FrameLayout, PlayerViewFragment> {
        // Resuming the host first gives the context a current activity before the manager is
        // created.
        ctx.onHostResume(activity)
        val manager = myPackage().createViewManagers(ctx)[1] as PlayerViewFragmentManager
        // Props of 360 by 203 at scale 3 become 1080 by 609 pixels, as the next test checks.
        val view = manager.createView(21, ThemedReactContext(ctx, activity),
            props("width", 360, "height", 203, "scale", 3), null, JSResponderHandler()) as FrameLayout
        // React Native's own views leave the layout of their children to React Native.
        activity.setContentView(ReactViewGroup(activity).apply { addView(view) })
        // Command 1 with the view's tag 21 adds the fragment under the tag 21; the 100 ms idle
        // lets that transaction and the frame callbacks run.
        manager.receiveCommand(view, "1", JavaOnlyArray.of(21))
        idle(100)
        return Triple(manager, view, activity.supportFragmentManager.findFragmentByTag("21") as PlayerViewFragment)
    }

    /**
     * appId is a string here; the player model takes it as a number.
     */
    private val model = """{"courseWareName":"Lesson 1","coverFileUrl":"http://localhost/c.png","enableDanmaku":true,
        "tencentPlayer":{"appId":"1400791684","fileId":"f-42","sign":"s-42"}}"""

    @Test
    fun playerViewCreatesFragmentSizedByPropsTakesModelAndFollowsHost() {
        val (manager, view, fragment) = createPlayerView()
        assertSame(view, fragment.requireView().parent)
        assertEquals(1080 to 609, view.width to view.height)

        val player = fragment.mSuperPlayerView!!
        manager.updateProperties(view, props("model", model))
        // The model is applied after a delay: right after the update it is still null, and after
        // 600 ms it is set.
        assertNull(player.model)
        idle(600)
        val played = player.model!!
        assertEquals("f-42" to "s-42", played.videoId.fileId to played.videoId.pSign)
        assertEquals(1400791684, played.appId)
        assertEquals("Lesson 1" to "http://localhost/c.png", played.title to played.coverPictureUrl)

        // Host pause, resume and destroy on the context reach the player: the background mark is
        // set, then cleared, and the model is released.
        ctx.onHostPause()
        assertTrue(needToPause(player))
        ctx.onHostResume(activity)
        assertFalse(needToPause(player))
        ctx.onHostDestroy()
        assertNull(player.model)
        idle(100)
    }

    @Test
    fun badModelIsDroppedAndLandscapeSizesViewToScreen() {
        val (manager, view, fragment) = createPlayerView()
        // Both bad models, one unparsable and one with a non-numeric appId, are dropped and leave
        // the player without a model.
        manager.updateProperties(view, props("model", "{not json"))
        manager.updateProperties(view, props("model", model.replace("1400791684", "app")))
        idle(600)
        assertNull(fragment.mSuperPlayerView!!.model)

        // In landscape the view takes the full display size whatever the props say.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        manager.updateProperties(view, props("width", 360, "height", 203, "scale", 3))
        idle(100)
        val metrics = app.resources.displayMetrics
        assertEquals(metrics.widthPixels to metrics.heightPixels, view.width to view.height)

        // setView swaps the sides: the player's width becomes the display height and its height
        // the display width.
        manager.setView()
        val sideways = fragment.mSuperPlayerView!!.layoutParams
        assertEquals(metrics.heightPixels to metrics.widthPixels, sideways.width to sideways.height)
    }

    @Test
    fun selectEditTextColourTapAndSearch() {
        val pkg = myPackage()
        pkg.createNativeModules(ctx)
        val manager = pkg.createViewManagers(ctx)[0] as ReactSelectEditTextManager
        val view = manager.createView(5, ThemedReactContext(ctx, activity),
            props("color", "#0000FF"), null, JSResponderHandler()) as SelectEditText
        // The color prop becomes a ColorDrawable background; a null color gives a transparent one.
        assertEquals(Color.BLUE, (view.background as ColorDrawable).color)
        manager.updateProperties(view, props("color", null))
        assertEquals(Color.TRANSPARENT, (view.background as ColorDrawable).color)

        view.setText("java")
        val input = view.findViewById<EditText>(R.id.et_input)
        // Tapping the input emits its current text through the emitter.
        input.performClick()
        assertEquals(listOf<Any>("java"), FakeReact.emitted("PlayerViewEventEmitter"))

        val searched = mutableListOf<String>()
        view.onSearch = { searched.add(it) }
        // DONE is ignored; SEARCH calls onSearch once with the text.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("java"), searched)
    }
}

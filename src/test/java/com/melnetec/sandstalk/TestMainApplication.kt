package com.melnetec.sandstalk

import com.facebook.react.ReactHost
import com.facebook.soloader.SoLoader

/**
 * Robolectric's stand-in for MainApplication (picked by its name). React Native's native libraries and
 * JavaScript engine cannot run on the JVM, so SoLoader runs in test mode, as a host without them would,
 * and reactHost answers FakeReact's recording bridge instead of starting the engine.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        SoLoader.setInTestMode()
        super.onCreate()
    }

    override val reactHost: ReactHost
        get() = FakeReact.host()
}

// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer;

/** Player states, display modes and the error code the player reports. */
public final class SuperPlayerDef {

    /**
     * Reported through {@code OnSuperPlayerViewCallback.onError} when playback is refused because
     * no player licence is set. This stand-in has no licence and always refuses.
     */
    public static final int LICENCE_ERROR = -5;

    private SuperPlayerDef() {
    }

    public enum PlayerState {
        INIT,
        PLAYING,
        PAUSE,
        LOADING,
        END
    }

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}

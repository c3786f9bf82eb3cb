// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer;
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer;

/**
 * The player view, without a video renderer: it keeps the player's state and display mode and
 * holds the window and full-screen control layers.
 *
 * <p>Playback needs a player licence. None is set in this app and none can be set here, so
 * {@link #playWithModelNeedLicence} always refuses: it keeps the model, stays in
 * {@link SuperPlayerDef.PlayerState#INIT} and reports {@link SuperPlayerDef#LICENCE_ERROR}
 * through {@link OnSuperPlayerViewCallback#onError(int)}.
 */
public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onPlayEnd();

        void onError(int code);

        void onShowCacheListClick();
    }

    private final WindowPlayer windowPlayer;
    private final FullScreenPlayer fullScreenPlayer;

    private OnSuperPlayerViewCallback callback;
    private SuperPlayerModel model;
    private SuperPlayerDef.PlayerState playerState = SuperPlayerDef.PlayerState.INIT;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private long duration;
    private long progress;
    private boolean needToPause;
    private boolean pausedByLifecycle;
    private boolean enableDanmu;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowPlayer = new WindowPlayer(context);
        fullScreenPlayer = new FullScreenPlayer(context);
        fullScreenPlayer.setVisibility(View.GONE);
        addView(windowPlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(fullScreenPlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Licence-checked playback. No licence exists, so this always refuses: the model is kept,
     * the player stays in INIT and the callback gets onError(LICENCE_ERROR).
     */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        this.model = model;
        playerState = SuperPlayerDef.PlayerState.INIT;
        pausedByLifecycle = false;
        duration = 0;
        if (callback != null) {
            callback.onError(SuperPlayerDef.LICENCE_ERROR);
        }
    }

    /** The model last handed to {@link #playWithModelNeedLicence}, or null after a reset. */
    public SuperPlayerModel getModel() {
        return model;
    }

    public FullScreenPlayer getFullScreenPlayerView() {
        return fullScreenPlayer;
    }

    public WindowPlayer getWindowPlayerView() {
        return windowPlayer;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return playerState;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    /** There is no paid-preview (VIP) view in this player. */
    public boolean isShowingVipView() {
        return false;
    }

    /** The host went to the background: a playing player pauses and remembers why. */
    public void onPause() {
        if (playerState == SuperPlayerDef.PlayerState.PLAYING) {
            playerState = SuperPlayerDef.PlayerState.PAUSE;
            pausedByLifecycle = true;
        }
    }

    /** The host came back: a player paused by {@link #onPause()} plays again. */
    public void onResume() {
        if (playerState == SuperPlayerDef.PlayerState.PAUSE && pausedByLifecycle) {
            playerState = SuperPlayerDef.PlayerState.PLAYING;
            pausedByLifecycle = false;
        }
    }

    /** Marks that the host is in the background, so the player must not start on its own. */
    public void setNeedToPause(boolean needToPause) {
        this.needToPause = needToPause;
    }

    /** Stops and releases: back to INIT with no model, progress and duration 0. */
    public void resetPlayer() {
        model = null;
        playerState = SuperPlayerDef.PlayerState.INIT;
        pausedByLifecycle = false;
        progress = 0;
        duration = 0;
    }

    /** Changes the display mode and tells the callback about entering or leaving full screen or float. */
    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        if (mode == null || mode == playerMode) {
            return;
        }
        SuperPlayerDef.PlayerMode previous = playerMode;
        playerMode = mode;
        windowPlayer.setVisibility(mode == SuperPlayerDef.PlayerMode.WINDOW ? View.VISIBLE : View.GONE);
        fullScreenPlayer.setVisibility(mode == SuperPlayerDef.PlayerMode.FULLSCREEN ? View.VISIBLE : View.GONE);
        if (callback == null) {
            return;
        }
        if (previous == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (mode == SuperPlayerDef.PlayerMode.FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    /** The position to start from, kept as the current progress. */
    public void setStartTime(long startTime) {
        progress = startTime;
    }

    /** Duration of the current video; 0 while nothing has played. */
    public long getmDuration() {
        return duration;
    }

    /** Current play position. */
    public long getmProgress() {
        return progress;
    }

    public boolean getEnableDanmu() {
        return enableDanmu;
    }

    public void setEnableDanmu(boolean enableDanmu) {
        this.enableDanmu = enableDanmu;
    }
}

/*
 * Hosts a video player view in a fragment, forwards the fragment's lifecycle to it and reports
 * full-screen changes by calling EventEmitter.sendEventToRn. onViewCreated must run first: it
 * finds the view, registers this fragment as its callback, turns off several full-screen buttons,
 * writes the shared global player config and sizes the view to a 9:16 height-to-width ratio.
 * onPause and onResume share mIsManualPause, so a video the user paused stays paused after the app
 * returns from the background. Playback starts only when setModel is called.
 */
package com.melnetec.sandstalk.player

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.util.EventEmitter
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig

class PlayerViewFragment : Fragment(), SuperPlayerView.OnSuperPlayerViewCallback {
    /**
     * Set in onViewCreated; the lifecycle methods dereference it with !!, so they throw if it was
     * never set.
     */
    var mSuperPlayerView: SuperPlayerView? = null

    /**
     * True when the player was already paused before the last onPause, which means the user paused
     * it; onResume then does not restart playback.
     */
    private var mIsManualPause: Boolean = false
    /**
     * Height divided by width; adjustSuperPlayerViewAndMaskHeight multiplies the screen width by
     * it.
     */
    private var sPlayerViewDisplayRatio = 0.5625f // 9:16
    var enableDanmu: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_player_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSuperPlayerView = view.findViewById(R.id.superplayer_view)
        // 设置点播事件回调
        mSuperPlayerView?.setPlayerViewCallback(this)
        mSuperPlayerView?.setBackgroundResource(R.color.black)
        setSuperPlayerViewFullScreenView()
        initSuperVodGlobalSetting()
        adjustSuperPlayerViewAndMaskHeight()
    }

    /**
     * Overwrites any playAction the caller set before starting playback, so every model passed
     * here uses the same action.
     */
    fun setModel(model: SuperPlayerModel) {
        model.playAction = 1
        mSuperPlayerView?.playWithModelNeedLicence(model)
    }

    /**
     * Keeps the full-screen danmu button and the view's danmu flag in step with this field.
     */
    fun setDanmu(open:Boolean){
        enableDanmu = open
        mSuperPlayerView?.getFullScreenPlayerView()?.setIvDanmu(enableDanmu)
        mSuperPlayerView?.enableDanmu = enableDanmu
    }


    private fun startVideo() {
        val model = SuperPlayerModel()
        model.appId = 0 // 替换为实际的 appId
        model.title = "测试视频"
        model.dynamicWaterConfig =
            DynamicWaterConfig("示例公司", 40, Color.parseColor("#80FFFFFF"))
        model.url =
            "http://liteavapp.qcloud.com/live/liteavdemoplayerstreamid.flv"
        model.playAction = 1
        mSuperPlayerView?.playWithModelNeedLicence(model)
    }

    /**
     * Passes false to each full-screen control setter; setDanmu can turn the danmu button back on
     * later.
     */
    private fun setSuperPlayerViewFullScreenView() {
        mSuperPlayerView?.getFullScreenPlayerView()?.setIvSoundTrack(false)
        mSuperPlayerView?.getFullScreenPlayerView()?.setIvDanmu(false)
        mSuperPlayerView?.getFullScreenPlayerView()?.setIvDownload(false)
        mSuperPlayerView?.getFullScreenPlayerView()?.setIvSnapshot(false)
        mSuperPlayerView?.getFullScreenPlayerView()?.setIvSubtitle(false)
        mSuperPlayerView?.getFullScreenPlayerView()?.vodMoreView?.setLayoutSpeed(false)
    }


    override fun onResume() {
        super.onResume()

        Log.i("PlayerViewFragment-----","onResume()")

        // 如果之前状态是正在播放或暂停，则调用过superPlayerView.onPause()，需要调用onResume()继续播放
        if (mSuperPlayerView!!.playerState == SuperPlayerDef.PlayerState.PLAYING || mSuperPlayerView!!.playerState == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i("PlayerViewFragment", "onResume state :" + mSuperPlayerView!!.playerState)
            if (!mSuperPlayerView!!.isShowingVipView() && !mIsManualPause) {
                mSuperPlayerView!!.onResume()
            }
            if (mSuperPlayerView!!.playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
                // 从悬浮窗口切换回来
                mSuperPlayerView!!.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }

        // 全屏模式下，切换回来的时候恢复全屏的系统UI
        if (mSuperPlayerView!!.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            // Reapplies full-screen, immersive-sticky and hidden-navigation flags. Any exception
            // is logged, not rethrown, so the rest of onResume still runs.
            try {
                val decorView = activity?.window?.decorView
                val sdk = Build.VERSION.SDK_INT
                val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                if (sdk in Build.VERSION_CODES.HONEYCOMB_MR1..(Build.VERSION_CODES.KITKAT - 1)) {
                    decorView?.systemUiVisibility = View.GONE
                } else {
                    decorView?.systemUiVisibility = flags
                }
            } catch (e: Exception) {
                Log.e("PlayerViewFragment-----", e.message.toString())
            }

        }
        // Undoes the setNeedToPause(true) from onPause. It runs on every resume, even when the
        // player was not resumed.
        mSuperPlayerView!!.setNeedToPause(false)
    }

    /**
     * Skipped in FLOAT mode, so a floating player keeps its state and mIsManualPause keeps its old
     * value.
     */
    override fun onPause() {
        super.onPause()
        Log.i("PlayerViewFragment-----", "onResume()");
        // 手动点击暂停和自动进入后台暂停的区别
        // mSuperPlayerView.getPlayerState() 获取当前播放器状态
        // 手动点击暂停，mSuperPlayerView.onPause() 方法不会改变当前状态
        // 自动进入后台，mSuperPlayerView.onPause() 方法会改变当前状态，变成SuperPlayerDef.PlayerState.PAUSE暂停状态

        // 如果在悬浮窗口播放，则不需要调用onPause()
        if (mSuperPlayerView!!.playerMode != SuperPlayerDef.PlayerMode.FLOAT) {
            // Must be read before the player's onPause is called. A background pause switches the
            // state to PAUSE, but a manual pause already set it, so checking afterwards would
            // always look like a manual pause.
            mIsManualPause = mSuperPlayerView!!.playerState == SuperPlayerDef.PlayerState.PAUSE
            mSuperPlayerView!!.onPause()
            mSuperPlayerView!!.setNeedToPause(true)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("PlayerViewFragment-----","onResume()");
        // Resets the player when the fragment is destroyed; the view reference itself is kept.
        mSuperPlayerView?.resetPlayer()
    }

    /**
     * Locks the activity to landscape and sends "startFull"; onStopFullScreenPlay mirrors this
     * with portrait and "stopFull".
     */
    override fun onStartFullScreenPlay() {
        // 手机屏幕横屏
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        EventEmitter.sendEventToRn("PlayerViewEventEmitter", "startFull")
    }

    override fun onStopFullScreenPlay() {
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        EventEmitter.sendEventToRn("PlayerViewEventEmitter", "stopFull")
    }


    override fun onClickFloatCloseBtn() {
    }

    override fun onClickSmallReturnBtn() {
    }

    override fun onStartFloatWindowPlay() {
    }

    /**
     * 根据屏幕宽度初始化layout.width和layout.height，
     * 让控件保持16:9的比例
     */
    private fun adjustSuperPlayerViewAndMaskHeight() {
        // Null if the fragment has no activity; the !! below then throws. Example: a width of 1080
        // gives a height of (1080 * 0.5625).toInt() = 607, because 607.5 is truncated.
        val screenWidth: Int? = activity?.windowManager?.defaultDisplay?.width
        val layout: ViewGroup.LayoutParams = mSuperPlayerView!!.layoutParams
        layout.width = screenWidth!!
        layout.height = (screenWidth * sPlayerViewDisplayRatio).toInt()
        mSuperPlayerView!!.layoutParams = layout
    }

    private fun initSuperVodGlobalSetting() {
        // Shared instance from getInstance, so these values are written again each time a view is
        // created.
        val sGlobalConfig = SuperPlayerGlobalConfig.getInstance()
        //关闭悬浮窗播放
        sGlobalConfig.enableFloatWindow = false
        // 设置悬浮窗的初始位置和宽高
        val rect = SuperPlayerGlobalConfig.TXRect()
        rect.x = 0
        rect.y = 0
        rect.width = 810
        rect.height = 540
        sGlobalConfig.floatViewRect = rect

        sGlobalConfig.enablePIP = false;
        // 设置播放器缓存策略
        sGlobalConfig.maxCacheItem = 5

        // 是否开启硬件加速
        sGlobalConfig.enableHWAcceleration = true

        // 设置渲染模式
        sGlobalConfig.renderMode = 1

        sGlobalConfig.playShiftDomain = "com.example.playerdemo"

    }


    private fun getdisplay() {
        val displayMetrics = resources.displayMetrics
        val videoWidth = displayMetrics.widthPixels // 视频宽度为屏幕宽度
        val videoHeight = displayMetrics.heightPixels // 视频高度为屏幕高度
        sPlayerViewDisplayRatio = (videoWidth / videoHeight).toFloat()
    }

    /**
     * These callbacks take no action here.
     */
    override fun onError(code: Int) {}
    override fun onPlayEnd() {}
    override fun onPlaying() {}
    override fun onShowCacheListClick() {}
}

/*
 * An activity that plays a fixed live stream with a watermark in a SuperPlayerView. The player is
 * sized to the full screen width at a 16:9 frame. The activity also hosts a LocalActivityManager
 * so that other activities can be embedded as views. onCreate wires the view's callback, hides
 * several full-screen buttons, applies global player settings, sizes the view and then starts
 * playback. onPause and onResume share mIsManualPause and setNeedToPause so that a pause the user
 * chose survives backgrounding, while picture-in-picture skips pausing entirely. Each lifecycle
 * event is forwarded to the LocalActivityManager, and onDestroy resets the player.
 */
package com.melnetec.sandstalk.player

import android.app.LocalActivityManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.facebook.react.uimanager.ThemedReactContext
import com.melnetec.sandstalk.R
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.helper.PictureInPictureHelper
import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig

class PlayerViewActivity : AppCompatActivity(), SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Assigned in onCreate; the lifecycle methods dereference it with !!, so they rely on onCreate
     * having found the view.
     */
    var mSuperPlayerView: SuperPlayerView? = null

    /**
     * Height-to-width factor used by adjustSuperPlayerViewAndMaskHeight; 9/16 gives a 16:9
     * landscape frame.
     */
    private var sPlayerViewDisplayRatio = 9.0f / 16.0f

    /**
     * Set when onPause finds the activity in picture-in-picture mode and cleared at the start of
     * every onResume.
     */
    private var mIsEnteredPIPMode = false

    /**
     * Records whether the player was already paused when the activity paused, so onResume does not
     * restart a video the user stopped.
     */
    private var mIsManualPause = false

    private var mUseLocalLiveData = true

    /**
     * Hosts embedded activities and receives each lifecycle event of this activity so those
     * activities follow it.
     */
    var loaclActivityManager: LocalActivityManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_view)
        mSuperPlayerView = findViewById(R.id.superplayer_view)
        mSuperPlayerView?.setPlayerViewCallback(this)
        mSuperPlayerView?.setBackgroundResource(R.color.black);
        // Created in single mode, so it holds one embedded activity at a time; passing the saved
        // state lets that activity restore its own.
        loaclActivityManager = LocalActivityManager(this, true)
        loaclActivityManager?.dispatchCreate(savedInstanceState)
        setSuperPlayerViewFullScreenView()
        initSuperVodGlobalSetting()
        adjustSuperPlayerViewAndMaskHeight()
        startVideo()
    }
    private fun startVideo(){
        // The model uses a fixed app id, title, watermark and stream url, and playAction is passed
        // through as given.
        val mPlayModel = SuperPlayerModel().apply {
            appId = 1400791684
            title = "测试视频"
            dynamicWaterConfig = DynamicWaterConfig("示例水印", 40, Color.parseColor("#80FFFFFF"))
            url = "http://liteavapp.qcloud.com/live/liteavdemoplayerstreamid.flv"
            playAction = 1
        }
        mSuperPlayerView?.playWithModelNeedLicence(mPlayModel)
    }
    private fun setSuperPlayerViewFullScreenView() {
        //隐藏 音轨按钮
        mSuperPlayerView?.fullScreenPlayerView?.setIvSoundTrack(false)
        //隐藏 弹幕按钮
        mSuperPlayerView?.fullScreenPlayerView?.setIvDanmu(false)
        //隐藏 下载按钮
        mSuperPlayerView?.fullScreenPlayerView?.setIvDownload(false)
        //隐藏 截图按钮
        mSuperPlayerView?.fullScreenPlayerView?.setIvSnapshot(false)
        //隐藏 字幕按钮
        mSuperPlayerView?.fullScreenPlayerView?.setIvSubtitle(false)
    }

    override fun onResume() {
        super.onResume()
        loaclActivityManager?.dispatchResume()
        mIsEnteredPIPMode = false
        // Only a player that was playing or paused is considered; the resume is skipped while the
        // VIP view shows or if the user had paused before onPause.
        if ((mSuperPlayerView!!.playerState == SuperPlayerDef.PlayerState.PLAYING || mSuperPlayerView!!.playerState == SuperPlayerDef.PlayerState.PAUSE)) {
            Log.i("MainActivity", "onResume state :" + mSuperPlayerView!!.playerState)
            if (!mSuperPlayerView!!.isShowingVipView) {
                if (!mIsManualPause) mSuperPlayerView!!.onResume()
            }
            // A player left in float mode is brought back into the window layout.
            if (mSuperPlayerView!!.playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView!!.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }
        if (mSuperPlayerView!!.playerMode === SuperPlayerDef.PlayerMode.FULLSCREEN) {
            val decorView = window.decorView ?: return
            val uiOptions: Int
            // API levels 12 to 18 get View.GONE; newer levels hide the status and navigation bars
            // in sticky immersive mode, which hides them again after a swipe reveals them.
            uiOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                View.GONE
            } else {
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
            decorView.systemUiVisibility = uiOptions
        }
        // Undoes the setNeedToPause(true) made in onPause.
        mSuperPlayerView!!.setNeedToPause(false)
    }

    override fun onPause() {
        super.onPause()
        // isFinishing tells the embedded activities whether this pause precedes destruction.
        loaclActivityManager?.dispatchPause(isFinishing)
        Log.i("MainActivity", "onPause state :" + mSuperPlayerView!!.playerState)
        // In picture-in-picture the video stays visible, so the method returns before the player
        // is paused.
        if (PictureInPictureHelper.hasPipPermission(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (this.isInPictureInPictureMode == true) {
                mIsEnteredPIPMode = true
                // 画中画模式优先，防止在该模式下 mSuperPlayerView.onPause() 被调用导致视频中断
                return

            }
        }
        // Float mode is left playing; in other modes the current pause state is saved before
        // onPause changes it.
        if (mSuperPlayerView!!.playerMode != SuperPlayerDef.PlayerMode.FLOAT) {
            mIsManualPause = mSuperPlayerView!!.playerState == SuperPlayerDef.PlayerState.PAUSE
            mSuperPlayerView!!.onPause()
            // 记录是否需要恢复，true 切后台的时候，mSuperPlayerView 不会resume 播放器
            mSuperPlayerView!!.setNeedToPause(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the player and the embedded activities with the activity.
        mSuperPlayerView?.resetPlayer()
        loaclActivityManager?.dispatchDestroy(isFinishing)
    }

    /**
     * Callbacks from SuperPlayerView; none of them reacts to its event here.
     */
    override fun onStartFloatWindowPlay() {}

    override fun onStopFullScreenPlay() {}

    override fun onStartFullScreenPlay() {}

    override fun onClickFloatCloseBtn() {}
    override fun onClickSmallReturnBtn() {}
    override fun onShowCacheListClick() {}
    override fun onPlaying() {}
    override fun onPlayEnd() {}
    override fun onError(code: Int) {}

    /**
     * 调整playerView 尺寸的方法
     */
    private fun adjustSuperPlayerViewAndMaskHeight() {
        val screenWidth = windowManager.defaultDisplay.width
        var parentLayoutParams = mSuperPlayerView!!.layoutParams
        parentLayoutParams.width = screenWidth
        // A width of 1080 gives a height of 1080 * 9/16 = 607.5, which is truncated to 607.
        parentLayoutParams.height = (screenWidth * sPlayerViewDisplayRatio).toInt()
        mSuperPlayerView!!.layoutParams = parentLayoutParams
    }

    /**
     * 初始化腾讯云视频播放 sdk
     */
    private fun initSuperVodGlobalSetting() {
        // This is a shared singleton configuration, and float window and picture-in-picture are
        // both turned off here, so the rectangle below only supplies the float view's initial
        // position and size.
        val prefsCfg = SuperPlayerGlobalConfig.getInstance()
        // 关闭悬浮窗播放
        prefsCfg.enableFloatWindow = false
        // 设置悬浮窗的初始位置和宽高
        val rect = SuperPlayerGlobalConfig.TXRect()
        prefsCfg.enablePIP = false
        rect.x = 0
        rect.y = 0
        rect.width = 810
        rect.height = 540
        prefsCfg.floatViewRect = rect
        // 设置播放器缓存文件数
        prefsCfg.maxCacheItem = 5

        // 使用硬解模式
        prefsCfg.enableHWAcceleration = true

        // 渲染模式
        prefsCfg.renderMode = 1

        // 设置 domain
        prefsCfg.playShiftDomain = "com.example.playerdemo"
    }

    // 根据屏幕宽高计算播放器显示比例
    private fun getdisplay() {
        val metrics = resources.displayMetrics
        val outWidth = metrics.widthPixels
        val outHeight = metrics.heightPixels
        val ratio = outWidth / outHeight
        sPlayerViewDisplayRatio = ratio.toFloat()
    }

    fun activityToView(parent: ThemedReactContext?, intent: Intent?): View? {
        // Starts or reuses the activity registered under the single id "id" and returns the decor
        // view of its window as a View to embed; the view is made visible and focusable, with its
        // children offered focus first.
        var window = loaclActivityManager?.startActivity("id", intent)!!
        val decorView = window.decorView
        if (decorView != null) {
            decorView.visibility = View.VISIBLE
            decorView.isFocusableInTouchMode = true
            (decorView as ViewGroup).descendantFocusability =
                ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        return decorView
    }
}

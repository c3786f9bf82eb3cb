/*
 * Exposes a native video player fragment to React Native as a view named PlayerViewFragment.
 * JavaScript first sends the create command with the host view's id. That starts a per-frame
 * measure-and-layout loop on the host view and puts a PlayerViewFragment into it. Style props
 * store a width, height and scale that the loop reads on every frame, and the model prop turns
 * JSON into a player model that reaches the fragment after a delay. Host lifecycle events, and the
 * ActivityStateCall methods that mirror them, go on to the fragment once its player view exists.
 */
package com.melnetec.sandstalk.util

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.annotations.ReactPropGroup
import com.google.gson.Gson
import com.melnetec.sandstalk.MainActivity
import com.melnetec.sandstalk.player.PlayerViewBean
import com.melnetec.sandstalk.player.PlayerViewFragment
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.obreno.baselib.utils.DensityUtil

class PlayerViewFragmentManager(private val reactContext: ReactApplicationContext) :
    ViewGroupManager<FrameLayout>(), LifecycleEventListener,
    ActivityStateCall {
    companion object {
        private const val REACT_CLASS = "PlayerViewFragment"
        private const val COMMAND_CREATE = 1
    }


    /**
     * Set by createFragment and null until then, so setModel, setView and the lifecycle forwarders
     * do nothing before the create command.
     */
    private var myFragment: PlayerViewFragment? = null
    /**
     * These are the latest style values from JavaScript. In portrait each laid-out side is the
     * value times propScale, so 360 wide at scale 2 gives 720 pixels, and the default scale of 0
     * gives a zero-sized view.
     */
    private var propWidth = 0
    private var propHeight = 0
    private var propScale = 0

    override fun getName() = REACT_CLASS

    override fun createViewInstance(reactContext: ThemedReactContext): FrameLayout {
        return FrameLayout(reactContext)
    }

    override fun getCommandsMap(): Map<String, Int>? {
        return mapOf("create" to COMMAND_CREATE)
    }

    override fun receiveCommand(root: FrameLayout, commandId: String, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        // The first argument must be the React view id; a null args array throws here.
        val reactNativeViewId = requireNotNull(args).getInt(0)

        // The command id arrives as the string form of the number from getCommandsMap, so "1"
        // selects create, other numbers are ignored and a non-numeric string throws.
        when (commandId.toInt()) {
            COMMAND_CREATE -> createFragment(root, reactNativeViewId)
        }
    }

    /**
     * React calls this once for each changed prop, with index giving its position in names: 0 is
     * width, 1 is height and 2 is scale.
     */
    @ReactPropGroup(names = ["width", "height", "scale"], customType = "Style")
    fun setStyle(view: FrameLayout, index: Int, value: Int) {
        if (index == 0) {
            propWidth = value
        }
        if (index == 1) {
            propHeight = value
        }
        if (index == 2) {
            propScale = value
        }
        // In landscape the stored size becomes the full screen size, whatever value just arrived.
        if ((reactContext.currentActivity as FragmentActivity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            propHeight = DensityUtil.getScreenHeightPx()
            propWidth = DensityUtil.getScreenWidthPx()
        }
        Log.i("111111111111111", "-->${propWidth}+${propHeight}+${propScale}")
    }

    fun setView() {
        val mSuperPlayerView = myFragment?.mSuperPlayerView
        // Rotating 90° and sizing to the screen's swapped sides makes the player fill the screen
        // sideways; each step does nothing while the fragment or its player view is null.
        mSuperPlayerView?.rotation = 90f
        val layoutParam = mSuperPlayerView?.layoutParams
        layoutParam?.width = DensityUtil.getScreenHeightPx()
        layoutParam?.height = DensityUtil.getScreenWidthPx()
        mSuperPlayerView?.layoutParams = layoutParam
        mSuperPlayerView?.switchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN)
        mSuperPlayerView?.invalidate()
    }

    /**
     * Walks the tree depth-first, children before the view itself, and sizes each SuperPlayerView
     * found to the screen's width and height in pixels.
     */
    fun resizePlayerViews(v: View, height: Int, width: Int) {
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                resizePlayerViews(child, height, width)
            }
        }
        if (v is SuperPlayerView) {
            val layoutParam = v.layoutParams
            layoutParam.width = DensityUtil.getScreenWidthPx()
            layoutParam.height = DensityUtil.getScreenHeightPx()
            v.layoutParams = layoutParam
            v.invalidate()
        }
    }


    @ReactProp(name = "model")
    fun setModel(view: FrameLayout, model: String?) {
        Log.i("111111111111111", "-->${model}")
        try {
            val playerModel = SuperPlayerModel()
            // A null, empty or "{}" model leaves the fragment untouched.
            if (!TextUtils.isEmpty(model) && !model.equals("{}")) {
                val playerBean: PlayerViewBean = Gson().fromJson(model, PlayerViewBean::class.java)
                val videoId = SuperPlayerVideoId()
                videoId.fileId = playerBean.tencentPlayer?.fileId
                videoId.pSign = playerBean.tencentPlayer?.sign
                playerModel.videoId = videoId
                // A missing player entry or app id gives appId 0.
                playerModel.appId = playerBean.tencentPlayer?.appId?.toInt() ?: 0
                //播放器界面上方的标题
                playerModel.title = playerBean.courseWareName
                //封面缩略图
                playerModel.coverPictureUrl = playerBean.coverFileUrl
                myFragment?.setDanmu(playerBean.enableDanmaku)

                // The model goes over 500 ms later on the main thread, and myFragment is read at
                // that time, so a fragment created within the delay still receives it.
                Handler(Looper.getMainLooper()).postDelayed({
                    myFragment?.setModel(playerModel)
                }, 500)
            }

        } catch (e: Exception) {
            print(e.message)
        }
    }

    fun createFragment(root: FrameLayout, reactNativeViewId: Int) {
        val parentView = root.findViewById<ViewGroup>(reactNativeViewId)
        setupLayout(parentView)
        MainActivity().setStateCall(this)
        val activity = reactContext.currentActivity as FragmentActivity
        // Because registration happens here, host lifecycle events reach this manager only after
        // the first create command.
        reactContext.addLifecycleEventListener(this)
        // The fragment replaces whatever is in the container with that id and is tagged with the
        // id as a string; commit is asynchronous, so the fragment is attached some time after this
        // returns.
        myFragment = PlayerViewFragment().also { it ->
            activity.supportFragmentManager
                .beginTransaction()
                .replace(reactNativeViewId, it, reactNativeViewId.toString())
                .commit()

        }
    }

    fun setupLayout(view: View) {
        // React Native does not lay out natively added children, so they are measured every frame;
        // the callback re-posts itself until the host activity is gone.
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                if (reactContext.currentActivity == null) return
                manuallyLayoutChildren(view)
                // Dispatching a global layout lets listeners on the view see the size set this
                // frame.
                view.viewTreeObserver.dispatchOnGlobalLayout()
                Choreographer.getInstance().postFrameCallback(this)
            }
        })
    }

    private fun manuallyLayoutChildren(view: View) {
        var width = 0
        var height = 0
        // Landscape uses the stored size as it is, already screen-sized by setStyle, while
        // portrait scales it.
        if ((reactContext.currentActivity as FragmentActivity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            width = propWidth
            height = propHeight
        } else {
            width = propWidth * propScale
            height = propHeight * propScale
        }
        // propWidth and propHeight coming from react-native props
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        view.layout(0, 0, width, height)
    }


    override fun onHostResume() {
        Log.i("1111111111111111111###", "onHostResume")
        // Each forwarder acts only once the fragment's player view exists, so events that arrive
        // before then are dropped.
        if (myFragment?.mSuperPlayerView != null) {
            myFragment?.onResume()
        }
    }

    override fun onHostPause() {

        Log.i("1111111111111111111###", "onHostPause")
        if (myFragment?.mSuperPlayerView != null) {
            myFragment?.onPause()
        }
    }

    override fun onHostDestroy() {
        Log.i("1111111111111111111###", "onHostDestroy")
        if (myFragment?.mSuperPlayerView != null) {
            myFragment?.onDestroy()
        }
    }

    /**
     * The ActivityStateCall methods route to the same forwarders as React's host lifecycle.
     */
    override fun resume() {
        onHostResume()
    }

    override fun pause() {
        onHostPause()
    }

    override fun destroy() {
        onHostDestroy()
    }
}

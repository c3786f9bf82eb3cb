/*
 * Shows one course-ware video with its summary, materials and comments, and reports learning
 * progress for it. setupUi reads the JSON params extra, then initView sets up the player, its size
 * and three tab rows, and initData loads the detail and the first comment page through the view
 * model. The detail callback fills the tabs and starts the video from the learned position.
 * Playing, or the start button, opens a learning record whose id completeLearning sends back when
 * playback ends. The lifecycle overrides keep the player's pause state across leaving and
 * returning to the screen.
 */
package com.melnetec.sandstalk.ui.detail

import android.app.DownloadManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.bean.VideoDetailParams
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail1
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail2
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail3
import com.melnetec.sandstalk.databinding.ActivityVideoDetailBinding
import com.melnetec.sandstalk.ui.detail.adapter.VideoDetailAdapter
import com.melnetec.sandstalk.ui.util.BaseScrollActivity
import com.melnetec.sandstalk.ui.util.Utils
import com.melnetec.sandstalk.util.EventEmitter
import com.melnetec.sandstalk.widget.CourseReviewBottomPopup
import com.melnetec.sandstalk.widget.WebDialog
import com.melnetec.sandstalk.widget.dialog.CommonDialog
import com.melnetec.sandstalk.widget.dialog.ScoreDialog
import com.lxj.xpopup.XPopup
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.SuperPlayerView.OnSuperPlayerViewCallback
import com.obreno.basebusinesslib.utils.toast
import com.obreno.baselib.utils.setVisible
import com.obreno.baselib.widget.toastFail
import java.util.Timer
import java.util.TimerTask

class VideoDetailActivity : BaseScrollActivity<VideoDetailViewModel, ActivityVideoDetailBinding>(),
    OnSuperPlayerViewCallback {
    private val TAG = "VideoDetailActivity-TAG"
    /**
     * Taken from the params extra and passed unchanged to completeLearning.
     */
    private var endingType = 0
    /**
     * Starts empty; initTab fills it with three rows (summary, materials, comments), and later
     * code replaces rows by position.
     */
    private val videoAdapter = VideoDetailAdapter(arrayListOf())
    var mSuperPlayerView: SuperPlayerView? = null

    private var sPlayerViewDisplayRatio = 9.0f / 16 //播放器窗口的长宽比例，默认为16:9
    private var changeStudying = false //切换课件
    /**
     * One Timer shared by every update call; onDestroy cancels it, after which it cannot schedule
     * again.
     */
    private var timer = Timer()
    private var timerTask: TimerTask? = null
    /**
     * Id of the learning record returned by startLearning; stays 0 until startStudy's callback
     * runs, and completeLearning sends whatever it holds.
     */
    private var studyId: Long = 0
    /**
     * Set true by the start button or the first qualifying onPlaying; getProgress then reads the
     * remaining time from the player instead of from the detail.
     */
    private var isPlaying = false
    /**
     * Recorded in onPause: true when the player was already paused as the screen left, so onResume
     * does not restart it.
     */
    private var mIsManualPause = false
    private var learningTime: Long = 0
    /**
     * Filled from courseWareId and used as the id for the detail, comment, score and download
     * requests.
     */
    var commentModuleId = ""
    private var coursePackageId = ""
    private var isStop = false
    /**
     * Page number of the last comment page received; load more asks for currentPage + 1.
     */
    private var currentPage = 1

    override fun layoutId(): Int = R.layout.activity_video_detail
    override fun setupUi() {
        val paramsJson = intent.getStringExtra("params")
        Log.i(TAG, "params:$paramsJson")
        // The params extra must be present: Gson returns null for a null string, and params is
        // then dereferenced.
        val params = Gson().fromJson(paramsJson, VideoDetailParams::class.java)
        endingType = params.endingType
        commentModuleId = params.courseWareId ?: ""
        coursePackageId = params.courseId ?: ""
        mBinding.vm = mViewModel
        // initView runs before initData so the player and the three adapter rows exist when the
        // detail callback calls setTab and setModel.
        initView()
        initData()
        initOnCli()
    }

    private fun initOnCli() {
        mBinding.run {
            tvComment.setOnClickListener {
                commentPopup()

            }
            llScore.setOnClickListener {
                // A null detail also fails this test, so before the detail loads a tap shows the
                // saved score rather than the rating dialog.
                if (mViewModel.detail.value?.hasScoreSelf == 0.0f) {
                    goScore()
                } else {
                    showScore()
                }
            }
        }
    }

    //评论
    private fun commentPopup() {
        val commentPopup = CourseReviewBottomPopup(this, 200).apply {
            onSubmit = {
                mViewModel.createComment(commentModuleId, it)
                // The Live keeps the last submit's result: earlier observers go, and a new one
                // skips that old value.
                val earlier = mViewModel.createCommentLive.value
                mViewModel.createCommentLive.removeObservers(this@VideoDetailActivity)
                mViewModel.createCommentLive
                    .observeLet(this@VideoDetailActivity) {
                        // The popup is dismissed and the comment list reloaded from page 1 only
                        // for a result newer than the one held before this submit.
                        if (it === earlier) return@observeLet
                        dismiss()
                        Toast.makeText(this@VideoDetailActivity,getString(R.string.review_success),Toast.LENGTH_SHORT).show()
                        mViewModel.commentPage(commentModuleId, 1)
                    }
                    .error {_, data ->
                        data?.let { it.toastFail() }
                    }
                    .serverError {_,it->
                        it.toastFail()
                    }
            }
        }
        // The popup opens with the keyboard up and its text field focused.
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .asCustom(
                commentPopup
            )
            .show()
    }
    private fun initView() {

        mBinding.rvContent.adapter = videoAdapter
        mSuperPlayerView = mBinding.playerView//视频播放控件赋值
        mSuperPlayerView?.setPlayerViewCallback(this)
        mSuperPlayerView?.setBackgroundResource(R.color.black)

        mBinding.tvStart.setOnClickListener {
            //如果未开始学习，点击开始唤起小窗播放
            mSuperPlayerView?.windowPlayerView?.showStart()
            startStudy()
            isPlaying = true
        }
        // initOnCli runs after initView in setupUi and sets the listener that llScore keeps.
        mBinding.llScore.setOnClickListener {
        }
        setSuperPlayerViewFullScreenView()
        initSuperVodGlobalSetting()
        adjustSuperPlayerViewAndMaskHeight()
        initTab()

    }

    private fun initData() {

        getDetails()
        getCommentPage(1)
    }

    /**设置Tab 相关标签*/
    private fun setTab() {
        val data = mViewModel.detail.value ?: return
        // Rows are positional: 0 is the summary, 1 the materials, 2 the comments.
        videoAdapter.setData(0, data)
        if (data.attachments.isNullOrEmpty()) {
            // With no attachments the materials tab and row go, so the comment row moves from
            // position 2 to position 1; getCommentPage writes to the last row, so it still lands
            // there.
            mBinding.tabLayout.removeTabAt(1)
            videoAdapter.removeAt(1)
        } else {
            videoAdapter.setData(1, data)
        }
        if (data.courseWareName.isNullOrEmpty()) {
            mBinding.title.setText("")
        } else {
            mBinding.title.setText(data.courseWareName ?: "")
        }
        // Values other than 0 or 1 leave the player's drag setting as it was; the same holds for
        // canFastForward below.
        if (data.canDragTeach == 0) {
            //不可以拖动，禁止拖动
            mSuperPlayerView?.windowPlayerView?.setIsDrag(false)
            mSuperPlayerView?.fullScreenPlayerView?.setIsDrag(false)
        } else if (data.canDragTeach == 1) {
            mSuperPlayerView?.windowPlayerView?.setIsDrag(true)
            mSuperPlayerView?.fullScreenPlayerView?.setIsDrag(true)
        }
        if (data.canFastForward == 0) {
            //不可以快进，禁止快进
            mSuperPlayerView?.fullScreenPlayerView?.vodMoreView?.setLayoutSpeed(
                false
            )
        } else if (data.canFastForward == 1) {
            mSuperPlayerView?.fullScreenPlayerView?.vodMoreView?.setLayoutSpeed(
                true
            )
        }
        // A null learningDuringTime gives null here, not 0, so it takes the else branch and shows
        // rlStart.
        if (data.learningDuringTime?.toInt() == 0) {
            //课程学习状态
            mBinding.tvStart.setVisible(true)
            mBinding.rlStart.setVisible(false)
        } else {
            mBinding.tvStart.setVisible(false)
            mBinding.rlStart.setVisible(true)

        }
    }

    private fun initTab() {
        val tabLayout = mBinding.tabLayout
        val rvContent = mBinding.rvContent
        initScroll(tabLayout, rvContent)
        //多布局，Tab下内容
        val resCourseWareDetail1 = ResCourseWareDetail().apply { itemType = 1 }
        val resCourseWareDetail2 = ResCourseWareDetail().apply { itemType = 2 }
        val resCourseWareDetail3 = ResCourseWareDetail().apply { itemType = 3 }
        // Placeholder rows that setTab and getCommentPage later replace with loaded data.
        videoAdapter.setNewInstance(arrayListOf(resCourseWareDetail1, resCourseWareDetail2, resCourseWareDetail3))
        val summaryItem = VideoSummaryItem(this)
        summaryItem.setOnClickListener(object : VideoSummaryItem.onClickListener {
            override fun onClick() {
                getProgress()
            }

        })
        videoAdapter.addItemBinder(ResCourseWareDetail1::class.java, summaryItem)
        val materialItem = VideoMaterialItem(this)
        materialItem.setOnClickListener(object : VideoMaterialItem.onDowmLoadListener {
            override fun fullScreen(url: String) {
                val webDialog = WebDialog(this@VideoDetailActivity)
                webDialog.setOnItemClick(object : WebDialog.onItemClick {
                    override fun down() {
                        downloadAttachment()
                    }

                })
                webDialog.showDialog(url)
            }

            override fun downLoad() {
                downloadAttachment()
            }
        })
        videoAdapter.addItemBinder(ResCourseWareDetail2::class.java, materialItem)
        val commentItem = VideoCommentItem()
        // Only requests the next page; the result arrives through the observer registered in
        // getCommentPage, which appends it.
        commentItem.onLoadMoreOnCli = {
            mViewModel.commentPage(commentModuleId, currentPage + 1)
        }
        videoAdapter.addItemBinder(ResCourseWareDetail3::class.java, commentItem)
    }

    private fun getProgress() {
        // learnStatus 2 only shows the finished tip; any other value, including null, computes the
        // remaining time.
        if (mViewModel.detail.value?.learnStatus == 2) {
            toast(getString(R.string.study_over_tips))
        } else {
            var remainingTime = 0L
            if (isPlaying) {
                // Needs the player's duration and progress to be non-null; a null throws here.
                remainingTime = mSuperPlayerView?.getmDuration()?.minus(mSuperPlayerView?.getmProgress()!!)!!
            } else {
                // Both values are divided by 1000 before subtracting; for completionTime 600000
                // and learningDuringTime 240000 the remaining time is 600 - 240 = 360.
                val result = mViewModel.detail.value?.completionTime?.toLong()?.div(1000)
                remainingTime = result?.minus(mViewModel.detail.value?.learningDuringTime?.toLong()?.div(1000)!!)!!
            }
            toast(getString(R.string.need_study_time) + Utils.getCompleteTime(remainingTime))
        }
    }

    private fun getDetails() {
        mViewModel.getDetails(commentModuleId) {
            mViewModel.courseId.value = commentModuleId
            mBinding.run {
                //设置评分
                if (it.hasScoreSelf == 0.0f) {
                    tvScore.text = getString(R.string.video_to_rate)
                } else {
                    tvScore.text = getString(R.string.video_see_score)
                }
                vRatingBar.rating = it.score ?: 0.0f
                // courseId ends up holding coursePackageId, overwriting the courseWareId set at
                // the top of the callback.
                mViewModel.courseId.value = coursePackageId
                vRatingBar.rating = it.score ?: 0.0f
            }
            // learningDuringTime must be non-null here; this value is what completeLearning
            // reports.
            learningTime = it.learningDuringTime!!.toLong()
            // setTab runs before setModel so drag and speed limits are applied to the player
            // before the video loads.
            setTab()
            setModel(it)
        }
    }

    private fun getCommentPage(current: Int) {
        mViewModel.commentPage(commentModuleId, current)
        // This single observer handles every page, including those requested by load more and the
        // page-1 reload after a new comment.
        mViewModel.commentPageLive
            .observeLet(this) {
                // Page 1 replaces the comments shown; a later page ("load more") is added after them.
                currentPage = it.data?.current ?: 1
                // takeIf gives null for page 1, so orEmpty starts from an empty list; for page 2
                // with 10 comments shown and 10 received the row holds 20.
                val shown = (videoAdapter.data.last() as ResCourseWareDetail).resCommentPage.takeIf { currentPage > 1 }.orEmpty()
                val commentsRow = ResCourseWareDetail().apply { resCommentPage = shown + it.data?.records.orEmpty() }
                // Always writes the last row, whichever position the comments hold after setTab.
                videoAdapter.setData(videoAdapter.data.size - 1, commentsRow)
            }
            .error {_, data ->
                data?.let { it.toastFail() }
            }
            .serverError {_,it->
                it.toastFail()
            }
    }

    //下载资料
    private fun downloadAttachment() {
        // Only the first attachment is downloaded; with no attachment or no URL the method returns
        // before enqueueing anything.
        val attachment = mViewModel.detail.value?.attachments?.firstOrNull()
        val uri = Uri.parse(attachment?.downLoadURL ?: return)
        val request = DownloadManager.Request(uri)
            .setTitle(attachment.name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
        (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        toast(getString(R.string.downloading))
    }

    //打分
    private fun goScore() {
        val scoreDialog = ScoreDialog(this@VideoDetailActivity)
        scoreDialog.buildContent {
            ifEdit = true
            title = getString(R.string.video_score)
            content = getString(R.string.please_score_tips)
            confirm = getString(R.string.submit)
            cancel = getString(R.string.cancel)
            rating = 0.0f
            onCancel = {
                scoreDialog.dismiss()
            }
            onConfirm = {
                mViewModel.goScore(commentModuleId, it ?: 0) {
                    Toast.makeText(this@VideoDetailActivity, getString(R.string.score_success), Toast.LENGTH_SHORT).show()
                    scoreDialog.dismiss()
                    mBinding.tvScore.text = getString(R.string.video_see_score)
                    // Calls the view model directly rather than the activity's getDetails, so only
                    // the rating views refresh and the tabs and player are left alone.
                    mViewModel.getDetails(commentModuleId) {
                        mBinding.vRatingBar.rating = it.score ?: 0.0f
                        mBinding.tvFraction.text = it.score.toString()
                    }
                }
            }
        }
        scoreDialog.show()
    }

    //查看我的评分
    private fun showScore() {
        mViewModel.myScore(commentModuleId) { myScore ->
            val content = when (myScore) {
                1 -> getString(R.string.score_type_1)
                2 -> getString(R.string.score_type_2)
                3 -> getString(R.string.score_type_3)
                4 -> getString(R.string.score_type_4)
                else -> getString(R.string.score_type_5)
            }
            val dialog = ScoreDialog(this@VideoDetailActivity)
            dialog.buildContent {
                ifEdit = false
                title = getString(R.string.my_score)
                confirm = getString(R.string.confirm)
                this.content = content
                rating = myScore.toFloat()
                cancel = getString(R.string.know)
                onCancel = {
                    dialog.dismiss()
                }
                // Both buttons only close the dialog; nothing is submitted from this view.
                onConfirm = {
                    dialog.dismiss()
                }
                isSingeBottom = true
            }
            dialog.show()
        }
    }

    private fun startStudy() {
        mViewModel.startLearning {
            // learningDetailId must be non-null; the timer starts only after the learning record
            // exists.
            studyId = it.learningDetailId!!.toLong()
            update()
        }
    }


    private fun completeLearning() {
        // Reports the current player position, or 0 without a player, then reloads the detail so
        // the tabs and start controls reflect the new state.
        mViewModel.completeLearning(studyId, learningTime, mSuperPlayerView?.getmProgress() ?: 0, endingType) {
            getDetails()
        }
    }


    fun update() {
        mSuperPlayerView?.getmProgress()
        //立即开始，每5秒执行一次run方法
        timer.schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable {
                    try {
                        if (mSuperPlayerView?.playerState == SuperPlayerDef.PlayerState.PLAYING) {
                            Log.i("ok-http", "开始计时")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        }, 0, 5000)
    }

    private fun cancelTimer() {

        timer.cancel()
    }

    /**
     * 设置视频路径
     */
    private fun setModel(bean: ResCourseWareDetail?) {
        val id = SuperPlayerVideoId()
        val model = SuperPlayerModel()
        // The learned time is divided by 1000 and used as the start position, so playback resumes
        // where the learner stopped.
        val result = bean?.learningDuringTime?.toLong()?.div(1000)

        id.fileId = bean?.tencentPlayer?.fileId
        id.pSign = bean?.tencentPlayer?.sign
        model.videoId = id

        // A missing appId is sent as 0.
        model.appId = bean?.tencentPlayer?.appId?.toInt() ?: 0
        model.title = bean?.courseWareName
        model.coverPictureUrl = bean?.coverFileUrl
        model.playAction = 1
        model.isEnableCache = true
        if (result != null) {
            mSuperPlayerView?.setStartTime(result)
        }
        mSuperPlayerView?.playWithModelNeedLicence(model)
    }

    /*
    *
    * 隐藏不必要的按钮
    * */
    private fun setSuperPlayerViewFullScreenView() {
        mSuperPlayerView?.fullScreenPlayerView?.setIvSoundTrack(false)
        mSuperPlayerView?.fullScreenPlayerView?.setIvDanmu(false)
        mSuperPlayerView?.fullScreenPlayerView?.setIvDownload(false)
        mSuperPlayerView?.fullScreenPlayerView?.setIvSnapshot(false)
        mSuperPlayerView?.fullScreenPlayerView?.setIvSubtitle(false)
    }

    //根据屏幕宽度与宽高比例调整播放器View的大小
    private fun adjustSuperPlayerViewAndMaskHeight() {
        // The height follows the 9:16 ratio: a width of 1080 gives 1080 * 0.5625 = 607.5,
        // truncated to 607.
        val width =
            getWindowManager()?.defaultDisplay?.width
        val params = mSuperPlayerView?.getLayoutParams()
        if (params != null) {
            params.width = width!!
        }
        if (params != null) {
            params.height = (width!! * sPlayerViewDisplayRatio).toInt()
        }
        mSuperPlayerView!!.layoutParams = params
    }


    //播放器基础设置
    private fun initSuperVodGlobalSetting() {
        // The config comes from getInstance, so these values are set on a shared object rather
        // than on this view alone.
        val mGlobalConfig: SuperPlayerGlobalConfig = SuperPlayerGlobalConfig.getInstance()
        //本地小窗口
        mGlobalConfig.enableFloatWindow = false
        //画中画
        mGlobalConfig.enablePIP = false
        //全局小窗口的位置
        val tx = SuperPlayerGlobalConfig.TXRect()
        tx.x = 0
        tx.y = 0
        tx.width = 810
        tx.height = 540
        mGlobalConfig.floatViewRect = tx
        //最大缓存数
        mGlobalConfig.maxCacheItem = 5
        //配置硬件加速
        mGlobalConfig.enableHWAcceleration = true
        //渲染模式
        mGlobalConfig.renderMode = 1
        mGlobalConfig.playShiftDomain = "com.example.playerdemo"
    }
    /**
     * 播放器View的回调
     */
    override fun onStartFloatWindowPlay() {

    }

    override fun onStartFullScreenPlay() {
        // The bottom bar is hidden while full screen and restored in onStopFullScreenPlay; each
        // change is also sent as an event named startFull or stopFull.
        mBinding.rlBottom.setVisible(false)
        EventEmitter.sendEventToRn("PlayerViewEventEmitter","startFull")
    }

    override fun onStopFullScreenPlay() {
        mBinding.rlBottom.setVisible(true)
        EventEmitter.sendEventToRn("PlayerViewEventEmitter","stopFull")
    }

    override fun onClickFloatCloseBtn() {
    }

    override fun onClickSmallReturnBtn() {
    }

    override fun onPlaying() {

        Log.i("ok-http", "开始播放")
        // This starts learning only on the first play that is not a resume from pause, unless the
        // start button already did. The isPlaying flag stays true afterwards, so later onPlaying
        // calls never repeat startLearning.
        if (mSuperPlayerView?.playerState != SuperPlayerDef.PlayerState.PAUSE && isPlaying==false) {
            startStudy()
            isPlaying=true
        }
    }

    override fun onError(code: Int) {
    }

    override fun onPlayEnd() {
        // No completion is reported while the activity is finishing.
        if (!isFinishing) {
            completeLearning()
        }
    }
    override fun onShowCacheListClick() {
    }

    override fun onResume() {
        super.onResume()
        // Only a player that was playing or paused is resumed; it is not restarted when the VIP
        // view is showing or when the user had paused it before leaving.
        if (mSuperPlayerView != null
            && (mSuperPlayerView!!.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING || mSuperPlayerView!!.playerState == SuperPlayerDef.PlayerState.PAUSE)
        ) {
            Log.i("PlayerViewFragment", "onResume state :" + mSuperPlayerView!!.getPlayerState())
            //非手动暂停时恢复播放

            if (!mSuperPlayerView!!.isShowingVipView() && !mIsManualPause) {
                mSuperPlayerView!!.onResume()
            }
            //悬浮模式下切回窗口模式
            if (mSuperPlayerView!!.getPlayerMode() === SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView!!.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }
        //全屏模式下隐藏系统栏
        if (mSuperPlayerView!!.getPlayerMode() === SuperPlayerDef.PlayerMode.FULLSCREEN) {
            try {
                val decorView: View? = getWindow()?.getDecorView()
                val uiOptions: Int
                val version = Build.VERSION.SDK_INT
                // From API 12 up to, but not including, KITKAT only View.GONE is set; newer
                // versions use immersive sticky flags to hide the navigation and status bars.
                uiOptions = if (Build.VERSION_CODES.HONEYCOMB_MR1 <= version && version < Build.VERSION_CODES.KITKAT) { // lower api
                    View.GONE
                } else {
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
                }
                decorView?.setSystemUiVisibility(uiOptions)
            } catch (e: Exception) {
                Log.e("PlayerViewFragment-----", e.message.toString())
            }
        }
        // Clears the flag that onPause sets, once the screen is visible again.
        mSuperPlayerView!!.setNeedToPause(false)

    }

    override fun onPause() {
        super.onPause()

        // In float mode the player is left running when the screen pauses.
        if (mSuperPlayerView!!.getPlayerMode() !== SuperPlayerDef.PlayerMode.FLOAT) {
            mIsManualPause =
                mSuperPlayerView!!.getPlayerState() === SuperPlayerDef.PlayerState.PAUSE
            mSuperPlayerView!!.onPause()
            mSuperPlayerView!!.setNeedToPause(true)
        }

    }

    protected override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled before the player is reset, so no later tick reads a reset
        // player.
        cancelTimer()
        if (mSuperPlayerView != null) {
            mSuperPlayerView!!.resetPlayer()
        }
    }

    //继续学习提示
    private fun continueLearning(){
        // Shows a reminder dialog whose two buttons both only close it.
        val dialog= CommonDialog(this)
        dialog.buildContent {
            title=getString(R.string.remind)
            content=getString(R.string.continue_learning_tip)
            confirm=getString(R.string.confirm)
            cancel=getString(R.string.cancel)
             onCancel = {
                dialog.dismiss()
            }
             onConfirm = {
                 dialog.dismiss()
             }
        }
        dialog.show()
    }
    //上线新课提示
    private fun openNewCourse(){
        // Same dialog pattern as continueLearning, with the new-course text.
        val dialog= CommonDialog(this)
        dialog.buildContent {
            title=getString(R.string.remind)
            content=getString(R.string.open_new_course_tip)
            confirm=getString(R.string.confirm)
            cancel=getString(R.string.cancel)
            onCancel = {
                dialog.dismiss()
            }
            onConfirm = {
                dialog.dismiss()
            }
        }
        dialog.show()


    }
}

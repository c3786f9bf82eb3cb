/*
 * Drives VideoDetailActivity end to end against CourseServer. Each test opens the screen for a
 * seeded course id and waits for the detail and its comments. It then clicks through the views and
 * checks texts, toasts and dialogs, and sometimes asks the server through api what it stored.
 * Requests come back off the main thread, so every step that sends one is followed by waitFor,
 * which idles the main looper until a condition holds. item scrolls a list position into view
 * before it is read. Every opened screen is kept in screens and torn down after the test.
 */
package com.melnetec.sandstalk.ui.detail

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.melnetec.sandstalk.FakeReact
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.bean.VideoDetailParams
import com.melnetec.sandstalk.bean.response.ResCommentPage
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail
import com.melnetec.sandstalk.net.api
import com.melnetec.sandstalk.stubs.courseserver.CourseServer
import com.melnetec.sandstalk.ui.detail.adapter.VideoDetailAdapter
import com.melnetec.sandstalk.ui.util.Utils
import com.melnetec.sandstalk.util.EventEmitter
import com.melnetec.sandstalk.widget.WebDialog
import com.melnetec.sandstalk.widget.dialog.ScoreDialog
import com.obreno.basebusinesslib.cache.AppMk
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The course detail screen against the course server stand-in (seed: stubs/.../courseserver/courses.json). */
@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every controller that open builds, so that closeScreens can pause, stop and destroy all of
     * them after each test.
     */
    private val screens = mutableListOf<ActivityController<VideoDetailActivity>>()

    /**
     * Set before each test and so before any open, so that every request the screen sends reaches
     * the course server.
     */
    @Before
    fun pointAppAtCourseServer() = AppMk.setBaseUrl(CourseServer.shared().url())

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    @Test
    fun opensSeededCourseFromServer() {
        // cw101 has attachments and comments, so its list holds three items: summary, material and
        // comments.
        val screen = open("cw101")
        with(screen.mBinding) {
            assertEquals("沟通技巧入门", title.getText())
            assertEquals("沟通技巧入门", tvSubTitle.text())
            assertEquals("4.3", tvFraction.text())
            // The rating bar shows the same average as the text, 4.3, compared within 0.01.
            assertEquals(4.3f, vRatingBar.rating, 0.01f)
            assertEquals("127人学习", tvPersonCount.text())
            assertEquals(listOf("详情", "资料", "评论"), tabs(screen))
        }
        // Items are read by adapter position; item scrolls each one to the top first.
        val summary = item(screen, 0)
        assertEquals("课程时长：1小时2分钟5秒", summary.text(R.id.tv_course_time))
        assertEquals("从倾听、表达到反馈，学习职场沟通的基本方法。", summary.text(R.id.tv_content))
        assertEquals("陈老师 培训经理", summary.text(R.id.tv_name) + " " + summary.text(R.id.tv_role))
        assertEquals("沟通技巧讲义", item(screen, 1).text(R.id.tv_title))
        val comments = item(screen, 2)
        // The count in parentheses follows the comments loaded so far: 20 here, and 22 after the
        // next page in loadMoreShowsNextPageAfterCommentsShown.
        assertEquals("(20)", comments.text(R.id.tv_comment_count))
        assertEquals("讲得很清楚，受益匪浅（1）", firstRow(comments).text(R.id.tv_content))

        // A course without attachments has no material tab, and its comments take the material's place.
        val bare = open("cw102")
        // cw102 has two tabs, so its comment item sits at position 1 instead of 2.
        assertEquals(listOf("详情", "评论"), tabs(bare))
        assertEquals("(1)", item(bare, 1).text(R.id.tv_comment_count))
        assertEquals("王芳", firstRow(item(bare, 1)).text(R.id.tv_name))
    }

    @Test
    fun loadMoreShowsNextPageAfterCommentsShown() {
        val screen = open("cw101")
        // The next page is appended to the same list, so a size of 22 means the two remaining
        // comments arrived.
        item(screen, 2).findViewById<View>(R.id.rl_load_more).performClick()
        waitFor { shownComments(screen)?.size == 22 }
        assertEquals("(22)", item(screen, 2).text(R.id.tv_comment_count))
        // Samples the first, the thirteenth and the last entry to check the order across the join
        // of the pages.
        assertEquals(listOf("讲得很清楚，受益匪浅（1）", "案例很实用（13）", "讲解细致（22）"),
            shownComments(screen)!!.map { it.content }.let { listOf(it[0], it[12], it[21]) })
    }

    @Test
    fun materialDownloadButtonsDownloadAttachment() {
        val screen = open("cw101")
        val material = item(screen, 1)
        // The button in the list enqueues one download and shows a toast. The button in the
        // full-view WebDialog enqueues a second download of the same file.
        material.findViewById<View>(R.id.tv_download).performClick()
        assertEquals("下载中", ShadowToast.getTextOfLatestToast())
        material.findViewById<View>(R.id.tv_full).performClick()
        ShadowDialog.getShownDialogs().filterIsInstance<WebDialog>().last().findViewById<View>(R.id.tv_download).performClick()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(2, downloads.requestCount)
        // Both requests, ids 0 and 1, carry the attachment's URL and its title.
        for (id in 0L..1L) with(shadowOf(downloads.getRequest(id))) {
            assertEquals("https://files.example.com/course/cw101/handout.pdf", uri.toString())
            assertEquals("沟通技巧讲义", title)
        }
    }

    @Test
    fun ratesCourseThenShowsOwnScore() {
        val screen = open("cw103")
        // cw103 has no score from this user yet, so the label invites a rating.
        assertEquals("去评分", screen.mBinding.tvScore.text())
        screen.mBinding.llScore.performClick()
        // The newest ScoreDialog: earlier dialogs stay in the shown list, so latestScoreDialog
        // takes the last one.
        val rating = latestScoreDialog()!!
        rating.findViewById<SimpleRatingBar>(R.id.v_rating_bar).rating = 4f
        rating.findViewById<View>(R.id.v_confirm).performClick()
        // The shown average changes only once the request has returned, so it serves as the wait
        // condition before the toast and the dialog state are checked.
        waitFor { screen.mBinding.tvFraction.text() == "3.7" }
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast())
        assertFalse(rating.isShowing)
        assertEquals("查看评分", screen.mBinding.tvScore.text())
        assertEquals(3.7f, screen.mBinding.vRatingBar.rating, 0.01f)

        screen.mBinding.llScore.performClick()
        // The second click opens a new dialog in read-only form. Waiting for an instance other
        // than rating keeps the closed dialog from passing the check.
        waitFor { latestScoreDialog() !== rating }
        val mine = latestScoreDialog()!!
        assertEquals("我的评分 较好", mine.findViewById<TextView>(R.id.v_title).text() + " " + mine.findViewById<TextView>(R.id.v_content).text())
        assertEquals(4f, mine.findViewById<SimpleRatingBar>(R.id.v_rating_bar).rating)
        // The confirm button is hidden: a score already given can be viewed but not sent again.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.v_confirm).visibility)
    }

    @Test
    fun commentsOnCourse() {
        val screen = open("cw104")
        // Opens the comment input; idle lets its views attach before they are looked up on the
        // activity.
        screen.mBinding.tvComment.performClick()
        idle()
        val input = screen.findViewById<EditText>(R.id.et_comment)
        val counter = screen.findViewById<TextView>(R.id.tv_hint)
        assertEquals("0/200", counter.text())
        input.setText("讲得透彻")
        // The counter shows the text length out of 200: four characters give 4/200.
        assertEquals("4/200", counter.text())

        input.setText("")
        // An empty comment is not sent: the input stays attached, and the server still reports 2
        // comments for cw104.
        screen.findViewById<View>(R.id.btn_release).performClick()
        idle()
        assertTrue(input.isAttachedToWindow)
        assertEquals(2, runBlocking { api.commentPage(mapOf("id" to "cw104", "current" to "1", "size" to "20")) }.data!!.total)

        input.setText("讲得透彻")
        screen.findViewById<View>(R.id.btn_release).performClick()
        // After a comment is sent, it heads the list, the input is removed and the count rises
        // from 2 to 3.
        waitFor { shownComments(screen)?.firstOrNull()?.content == "讲得透彻" }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        assertNull(screen.findViewById(R.id.et_comment))
        val comments = item(screen, 1)
        assertEquals("(3)", comments.text(R.id.tv_comment_count))
        assertEquals("李明 讲得透彻", firstRow(comments).text(R.id.tv_name) + " " + firstRow(comments).text(R.id.tv_content))

        // A second review is answered once, when it is stored.
        val toasts = ShadowToast.shownToastCount()
        // The toast count taken just above must rise by exactly one for the second comment.
        screen.mBinding.tvComment.performClick()
        idle()
        screen.findViewById<EditText>(R.id.et_comment).setText("再来一条")
        screen.findViewById<View>(R.id.btn_release).performClick()
        waitFor { shownComments(screen)?.firstOrNull()?.content == "再来一条" }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun startsStudyAndTellsStudyTimeLeft() {
        val screen = open("cw105")
        // cw105 has not been started: the start button shows and the playing bar is hidden.
        assertEquals(View.VISIBLE, screen.mBinding.tvStart.visibility)
        assertEquals(View.GONE, screen.mBinding.rlStart.visibility)
        item(screen, 0).findViewById<View>(R.id.ll_condition).performClick()
        // Before study starts, tapping the condition names the time still needed, in the format
        // that studyTimeLeftNamesOnlyTheUnitsNeeded checks.
        assertEquals("还需学习：1小时2分钟5秒", ShadowToast.getTextOfLatestToast())

        screen.mBinding.tvStart.performClick()
        // studyId is private and read by reflection; 0 means that no learning record exists yet.
        val studyId = VideoDetailActivity::class.java.getDeclaredField("studyId").apply { isAccessible = true }
        waitFor { studyId.getLong(screen) != 0L }
        // The player then reports that it plays: learning is not started a second time.
        val started = studyId.getLong(screen)
        screen.onPlaying()
        // About 800 ms of sleep, with looper idling between steps, so that a second start request,
        // if one were sent, would have returned before the id is compared.
        repeat(40) { idle(); Thread.sleep(20) }
        assertEquals(started, studyId.getLong(screen))
        assertEquals(View.VISIBLE, screen.mBinding.playerView.windowPlayerView.findViewWithTag<View>("iv_start").visibility)
        runBlocking {
            assertEquals(1, api.courseWareDetail(mapOf("id" to "cw105")).data!!.learnStatus)
            // Updating learning with the screen's id returns that same id, which shows that the
            // server holds the record the screen started.
            val kept = mapOf("id" to studyId.getLong(screen).toString(), "learningDuringTime" to "60000", "progressTime" to "60", "changeStudyingFile" to "false")
            assertEquals(studyId.getLong(screen), api.updateLearning(kept).data!!.learningDetailId!!.toLong())
        }

        val done = open("cw106")
        // cw106 is already finished, so the condition toast reports completion instead of time
        // left.
        item(done, 0).findViewById<View>(R.id.ll_condition).performClick()
        assertEquals("已完成学习", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tabsAndListFollowEachOther() {
        val screen = open("cw101")
        val list = screen.mBinding.rvContent
        // Evaluated anew on each call, so it tracks the list as it scrolls.
        val first = { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }
        list.smoothScrollToPosition(2)
        // Scrolling the list to the comments makes the tabs follow, to position 2.
        waitFor { list.scrollState == RecyclerView.SCROLL_STATE_IDLE && first() > 0 }
        assertEquals(2, screen.mBinding.tabLayout.selectedTabPosition)

        for (tab in listOf(0, 1, 2)) {
            // Tapping a tab scrolls the list so that the tab's item becomes the first visible one.
            screen.mBinding.tabLayout.getTabAt(tab)!!.view.performClick()
            idle()
            assertEquals(tab, first())
        }

        // After a tap on a tab the user drags the list back up: the tabs follow it.
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        // A hand-made drag: down at y 10, then ten moves of 300 px each, 10 ms apart, then up at y
        // 3010. A finger moving down scrolls the list back towards its top.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10f + i * 300, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 3010f, 0))
        waitFor { list.scrollState == RecyclerView.SCROLL_STATE_IDLE && first() == 0 }
        // The tabs follow a drag as well, back to the first tab.
        assertEquals(0, screen.mBinding.tabLayout.selectedTabPosition)
    }

    @Test
    fun handsCourseToPlayerAndTellsReactNativeAboutFullScreen() {
        // Sets the emitter's context directly instead of through the package, so the screen's
        // full-screen switches are recorded.
        EventEmitter.setReactContext(FakeReact.start(app))
        val screen = open("cw106")
        val player = screen.mBinding.playerView
        // The player's model is built from the seeded cw106 detail: file id, sign, title, cover
        // and numeric app id.
        with(player.model) {
            assertEquals(listOf("387702300000000106", "sign-cw106", "目标设定", "https://files.example.com/course/cw106/cover.jpg"),
                listOf(videoId.fileId, videoId.pSign, title, coverPictureUrl))
            assertEquals(1500012345, appId)
        }
        // getmProgress returns 1800 for the seeded cw106.
        assertEquals(1800L, player.getmProgress())
        // isDrag is private on each player layer and read by reflection; both layers must report
        // false.
        val drag = { layer: View -> layer.javaClass.getDeclaredField("isDrag").apply { isAccessible = true }.getBoolean(layer) }
        assertFalse(drag(player.windowPlayerView) || drag(player.fullScreenPlayerView))
        assertEquals(View.GONE, player.fullScreenPlayerView.vodMoreView.findViewWithTag<View>("layout_speed").visibility)

        player.switchPlayMode(PlayerMode.FULLSCREEN)
        // Full screen hides the bottom bar and window mode shows it again. The emitted events
        // accumulate across both switches.
        assertEquals(View.GONE, screen.mBinding.rlBottom.visibility)
        assertEquals(listOf<Any>("startFull"), FakeReact.emitted("PlayerViewEventEmitter"))
        player.switchPlayMode(PlayerMode.WINDOW)
        assertEquals(View.VISIBLE, screen.mBinding.rlBottom.visibility)
        assertEquals(listOf<Any>("startFull", "stopFull"), FakeReact.emitted("PlayerViewEventEmitter"))
    }

    @Test
    fun studyTimeLeftNamesOnlyTheUnitsNeeded() {
        // Zero leading units are left out: 3725 s = 1 h 2 min 5 s, 125 s = 2 min 5 s, and 45 s
        // names only seconds.
        assertEquals(listOf("1小时2分钟5秒", "2分钟5秒", "45秒"), listOf(3725L, 125L, 45L).map { Utils.getCompleteTime(it) })
    }

    private fun open(courseWareId: String): VideoDetailActivity {
        // Params travel as JSON under the params extra, the same key
        // MyNativeModule.openVideoDetail uses. courseId and endingType are the same in every test.
        val params = Gson().toJson(VideoDetailParams(courseWareId = courseWareId, courseId = "c10", endingType = 3))
        val intent = Intent(app, VideoDetailActivity::class.java).putExtra("params", params)
        // setup takes the activity through create, start and resume; the controller is kept for
        // teardown.
        val screen = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().also { screens += it }.get()
        // The screen is ready once the detail LiveData holds a value and the last adapter item
        // carries its comment page.
        waitFor { screen.mViewModel.detail.value != null && shownComments(screen) != null }
        return screen
    }

    /** Runs posted work, and waits (at most 30 s) for the requests on Dispatchers.IO to come back. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 30 s, counted in nanoseconds.
        val until = System.nanoTime() + 30_000_000_000
        while (!done() && System.nanoTime() < until) {
            // Each pass runs due main-looper work and advances its clock by 20 ms. The sleep gives
            // the IO threads real time to answer.
            idle()
            Thread.sleep(5)
        }
        // One last idle after the loop, then the condition is checked again, so a timeout fails
        // with the message timed out.
        idle()
        assertTrue("timed out", done())
    }

    /**
     * Advances the main looper's clock by 20 ms and runs whatever work falls due by then.
     */
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Comments are read from the last adapter item, whatever its position, because a course
     * without materials has only two items. The result is null until the page has arrived.
     */
    private fun shownComments(screen: VideoDetailActivity): List<ResCommentPage>? =
        ((screen.mBinding.rvContent.adapter as VideoDetailAdapter).data.last() as ResCourseWareDetail).resCommentPage

    private fun tabs(screen: VideoDetailActivity) =
        (0 until screen.mBinding.tabLayout.tabCount).map { screen.mBinding.tabLayout.getTabAt(it)!!.text.toString() }

    /** The list item at this position, scrolled to the top so that it is laid out. */
    private fun item(screen: VideoDetailActivity, position: Int): View {
        val list = screen.mBinding.rvContent
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        idle()
        // The holder exists only for a laid-out position; without the scroll and idle above it,
        // the !! would throw.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * First row of the nested comment list inside the comments item.
     */
    private fun firstRow(comments: View) =
        comments.findViewById<RecyclerView>(R.id.rv_content).findViewHolderForAdapterPosition(0)!!.itemView

    /**
     * Null when no ScoreDialog has been shown yet.
     */
    private fun latestScoreDialog() = ShadowDialog.getShownDialogs().filterIsInstance<ScoreDialog>().lastOrNull()

    private fun TextView.text() = text.toString()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}

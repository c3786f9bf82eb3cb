/*
 * Backs a video course-ware detail screen. getDetails loads one detail through req and stores it
 * in detail, and the MediatorLiveData fields turn that single value into display text and a
 * visibility flag. Comment paging and comment posting go through Live objects returned by
 * requestLive for the caller to observe. Scoring and the learning-session calls report back
 * through callbacks. Every req call here shows a failure with toast(msg).
 */
package com.melnetec.sandstalk.ui.detail

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.bean.response.ResCommentPage
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail
import com.melnetec.sandstalk.bean.response.StudyBean
import com.melnetec.sandstalk.net.api
import com.melnetec.sandstalk.ui.util.mediatorLiveData
import com.obreno.basebusinesslib.base.BizViewModel
import com.obreno.basebusinesslib.network.ResPageBean
import com.obreno.basebusinesslib.utils.toast
import com.obreno.baselib.BaseApplication
import com.obreno.baselib.network.BaseResponse
import com.obreno.baselib.network.request.Live

class VideoDetailViewModel : BizViewModel() {
    val detail = MutableLiveData<ResCourseWareDetail>()
    /**
     * Read only by startLearning in this class, so the caller must set it before starting a
     * session; if unset, id.toString() puts the text "null" in the map.
     */
    val courseId = MutableLiveData<String>()
    //获取视频详情
    fun getDetails(id: String, success: (ResCourseWareDetail) -> Unit) {

        // The id is passed to api.courseWareDetail inside this map, not as a plain argument.
        val headers = HashMap<String, Any>()
        headers["id"] = id

        req(
            block = { api.courseWareDetail(headers) },
            success = {
                if (it != null) {
                    // detail is set before the callback runs, so code in success can already read
                    // detail.value. A null response updates neither detail nor the caller.
                    detail.value = it
                    success.invoke(it)
                }
            },
            failure = { _, msg -> toast(msg) },
            showToast = false, showDialog = true)

    }

    /**
     * True once a detail has been loaded and false before.
     */
    val loaded: MediatorLiveData<Boolean> = mediatorLiveData(detail) { detail.value != null }
    val title: MediatorLiveData<String> = mediatorLiveData(detail) { detail.value?.courseWareName ?: "" }
    /**
     * With no detail or a null score, the string template yields the text "null", not an empty
     * string.
     */
    val score: MediatorLiveData<String> = mediatorLiveData(detail) { "${detail.value?.score}" }
    /**
     * A null or empty learnNum falls back to "0", which is then formatted into R.string.person, so
     * the count text is never blank.
     */
    val learnNum: MediatorLiveData<String> = mediatorLiveData(detail) {
        String.format(
            BaseApplication.baseInstance.getString(R.string.person),
            if (TextUtils.isEmpty(detail.value?.learnNum)) "0" else detail.value?.learnNum
        )
    }
    /**
     * A missing detail or a null duration both show as "0".
     */
    val time: MediatorLiveData<String> = mediatorLiveData(detail) { "${detail.value?.standardDurationMin ?: 0}" }
    /**
     * Maps the attachment count to a flag and then to a visibility: null or empty attachments give
     * 0 and then GONE; for example, 3 attachments give 1 and then VISIBLE.
     */
    val enableTab: MediatorLiveData<Int> = mediatorLiveData(detail) {
        (if (detail.value?.attachments != null && detail.value?.attachments?.size!! > 0
        ) 1 else 0)
            .run {
                if (this == 0) View.GONE else View.VISIBLE
            }
    }

    /**
     * One shared instance: every commentPage call reuses it and returns it, so observers see
     * results from whichever page was requested last.
     */
    val commentPageLive: Live<BaseResponse<ResPageBean<ResCommentPage>>> = Live()

    fun commentPage(
        commentModuleId: String,
        current: Int
    ): Live<BaseResponse<ResPageBean<ResCommentPage>>> {

        // Page size is fixed at 20. commentModule is sent as the string "2" and current is
        // converted to a string.
        return commentPageLive.requestLive(
            true,
            block = {
                val headers = HashMap<String, Any>()
                headers["id"] = commentModuleId
                headers["commentModule"] = "2"
                headers["current"] = current.toString()
                headers["size"] = "20"
                api.commentPage(headers)
            })

    }

    /**
     * Unlike most other maps here, scoreModule and score are put in as Int values, not strings.
     */
    fun goScore(scoreModuleId: String, score: Int, success: () -> Unit) {

        val headers = HashMap<String, Any>()
        headers["scoreModule"] = 1
        headers["scoreModuleId"] = scoreModuleId
        headers["score"] = score

        req(
            block = { api.score(headers) },
            success = { success.invoke() },
            failure = { _, msg -> toast(msg) },
            showToast = false, showDialog = true)

    }

    /**
     * A null result is passed on as 0, so the callback always receives a number.
     */
    fun myScore(scoreModuleId: String, success: (Int) -> Unit) {

        req(
            block = { api.myScore(scoreModuleId, "1") },
            success = { success.invoke(it ?: 0) },
            failure = { _, msg -> toast(msg) },
            showToast = false, showDialog = true)

    }

    val createCommentLive: Live<BaseResponse<Any>> = Live()

    fun createComment(commentModuleId: String, content: String): Live<BaseResponse<Any>> {
        // commentModule is the Int 2 here, while commentPage sends the string "2".
        return createCommentLive.requestLive(
            true,
            block = {
                val headers = HashMap<String, Any>()
                headers["commentModule"] = 2
                headers["commentModuleId"] = commentModuleId
                headers["content"] = content
                api.createComment(headers)
            })
    }
    /**
     * Needs courseId and a loaded detail; both are turned into strings, so missing values are sent
     * as "null". The callback is skipped when the response is null.
     */
    fun startLearning(success: (StudyBean) -> Unit) {
        val id = courseId.value
        val courseWareId = detail.value?.id

        val headers = HashMap<String, Any>()
        headers["courseId"] = id.toString()
        headers["courseWareId"] = courseWareId.toString()

        req(
            block = { api.startLearning(headers) },
            success = {
                if (it != null) success(it)
            },
            failure = { _, msg -> toast(msg) },
            showToast = false, showDialog = true)
    }

    /**
     * Every numeric value is converted to a string before sending. success runs only for a
     * non-null response.
     */
    fun completeLearning(
        id: Long,
        learningDuringTime: Long,
        progressTime: Long,
        endingType: Int,
        success: (Any) -> Unit
    ) {
        val headers = HashMap<String, Any>()
        headers["id"] = id.toString()
        headers["learningDuringTime"] = learningDuringTime.toString()
        headers["progressTime"] = progressTime.toString()
        headers["endingType"] = endingType.toString()

        req(
            block = { api.completeLearning(headers) },
            success = {
                if (it != null) success(it)
            },
            failure = { _, msg -> toast(msg) },
            showToast = false, showDialog = true)
    }
    fun updateLearning(
        id: Long,
        learningDuringTime: Long,
        progressTime: Long,
        changeStudyingFile: Boolean,
        success: (StudyBean) -> Unit
    ) {
        val headers = HashMap<String, Any>()
        headers["id"] = id.toString()
        headers["learningDuringTime"] = learningDuringTime.toString()
        headers["progressTime"] = progressTime.toString()
        // The Boolean is sent as the text "true" or "false".
        headers["changeStudyingFile"] = changeStudyingFile.toString()

        req(
            block = { api.updateLearning(headers) },
            success = {
                if (it != null) {
                   success(it)
                }
            },
            failure = { _, msg -> toast(msg) },
            showToast = false, showDialog = true)
    }
}

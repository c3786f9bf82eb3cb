/*
 * Retrofit service for the course endpoints, all suspend functions whose answer comes wrapped in
 * BaseResponse. All but myScore are POSTs that take a String-to-Any map; myScore is a GET that
 * sends its two ids as query parameters.
 */
package com.melnetec.sandstalk.net

import com.melnetec.sandstalk.bean.response.ResCommentPage
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail
import com.melnetec.sandstalk.bean.response.StudyBean
import com.obreno.basebusinesslib.network.ResPageBean
import com.obreno.baselib.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The course server; each map is sent as the request's JSON body. */
interface AppApi {
    @POST("course/courseWare/detail")
    suspend fun courseWareDetail(@Body headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ResCourseWareDetail>

    /**
     * Answers one page of comments: the records plus total, current and size.
     */
    @POST("course/comment/page")
    suspend fun commentPage(@Body headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ResPageBean<ResCommentPage>>

    @POST("course/score")
    suspend fun score(@Body headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @GET("course/score/my")
    suspend fun myScore(@Query("scoreModuleId") scoreModuleId: String, @Query("scoreModule") scoreModule: String): BaseResponse<Int>

    @POST("course/comment/create")
    suspend fun createComment(@Body headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @POST("course/learning/start")
    suspend fun startLearning(@Body headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<StudyBean>

    @POST("course/learning/complete")
    suspend fun completeLearning(@Body headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @POST("course/learning/update")
    suspend fun updateLearning(@Body headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<StudyBean>
}

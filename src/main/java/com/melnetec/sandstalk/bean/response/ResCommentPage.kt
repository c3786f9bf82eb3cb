/*
 * Serializable record for one comment in a paged result, with its author, department and like
 * data.
 */
package com.melnetec.sandstalk.bean.response

import java.io.Serializable

/**
 * likeNumber and createTime are held as strings, so callers must parse them before counting or
 * ordering.
 */
data class ResCommentPage(
    var id: String? = null,
    var parentId: String? = null,
    var commentModule: String? = null,
    var commentModuleId: String? = null,
    var content: String? = null,
    var likeNumber: String? = null,
    var createBy: String? = null,
    var createByName: String? = null,
    var createByFileId: String? = null,
    var createTime: String? = null,
    var isLike: Boolean = true,// true:允许点赞，false:已点赞
    var createByDeptId: String? = null,
    var createByDeptName: String? = null
) : Serializable

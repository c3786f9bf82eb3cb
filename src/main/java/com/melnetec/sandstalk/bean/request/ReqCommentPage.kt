/*
 * Request for one page of comments; the paging fields come from PageParam.
 */
package com.melnetec.sandstalk.bean.request

import com.obreno.basebusinesslib.network.PageParam

data class ReqCommentPage(
    var commentModule: Int = 1,
    var commentModuleId: String? = null
) : PageParam()

/*
 * Another courseware-detail subtype; @JvmOverloads also gives Java callers a no-argument
 * constructor.
 */
package com.melnetec.sandstalk.bean.response

data class ResCourseWareDetail2  @JvmOverloads constructor(override var itemType: Int = 1) :
    ResCourseWareDetail(itemType) {
}

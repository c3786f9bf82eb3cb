/*
 * Third courseware-detail subtype, passing itemType, default 1, to the parent constructor.
 */
package com.melnetec.sandstalk.bean.response

data class ResCourseWareDetail3 @JvmOverloads constructor(override var itemType: Int = 1) :
    ResCourseWareDetail(itemType) {
}

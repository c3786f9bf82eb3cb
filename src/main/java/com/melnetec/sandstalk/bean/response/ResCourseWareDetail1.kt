/*
 * Data-class subtype of the courseware detail; generated equality and copy consider only itemType.
 */
package com.melnetec.sandstalk.bean.response

data class ResCourseWareDetail1  @JvmOverloads constructor(override var itemType: Int = 1) :
    ResCourseWareDetail(itemType) {}

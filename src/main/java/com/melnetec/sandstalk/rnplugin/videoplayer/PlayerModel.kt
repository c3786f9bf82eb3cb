/*
 * Holds one courseware record for the video player plugin: attachments, Int fields named can…,
 * lecturer details, duration pieces and an embedded TencentPlayer value. Every property is a
 * mutable nullable var that defaults to null, so the class can be built with no arguments and any
 * subset may stay unset.
 */
package com.melnetec.sandstalk.rnplugin.videoplayer

import com.melnetec.sandstalk.bean.response.Attachments as Attachment
import com.melnetec.sandstalk.bean.response.TencentPlayer

/**
 * Because this is a data class, equals, hashCode, toString and copy all cover every property.
 * Fields such as progressTime, standardDuration, scale and headHeight are typed String, so any
 * arithmetic on them needs parsing and must handle null or non-numeric text.
 */
data class PlayerModel (
    var attachments: List<Attachment>? = null,
    var canDownload: Int? = null,
    var canDownloadAttachment: Int? = null,
    var canDragTeach: Int? = null,
    var canFastForward: Int? = null,
    var completionTime: String? = null,
    var courseWareDetails: List<Any>? = null,
    var courseWareDownLoadURL: String? = null,
    var courseWareForm: String? = null,
    var courseWareName: String? = null,
    var courseWareType: Int? = null,
    var coverFileUrl: String? = null,
    var id: String? = null,
    var introduction: String? = null,
    var learnNum: String? = null,
    var learnStatus: String? = null,
    var learningDuringTime: String? = null,
    var lecturerDeptFullName: String? = null,
    var lecturerName: String? = null,
    var lecturerPostName: String? = null,
    var lecturerPreviewUrl: String? = null,
    var progressTime: String? = null,
    var score: String? = null,
    var standardDuration: String? = null,
    var standardDurationHour: String? = null,
    var standardDurationMin: String? = null,
    var standardDurationSecond: String? = null,
    var tag: String? = null,
    var tencentPlayer: TencentPlayer? = null,
    var scale: String? = null,
    var playType: String? = null,
    var headHeight: String?=null
)

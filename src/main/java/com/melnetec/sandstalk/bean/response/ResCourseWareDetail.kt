/*
 * Holds one courseware's detail as mutable properties with null or zero defaults, so an instance
 * can be built empty and filled field by field. It is Serializable, so it can be passed whole. As
 * a MultiItemEntity, its itemType tells a multi-type adapter which row layout to use.
 */
package com.melnetec.sandstalk.bean.response

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * itemType defaults to 1 and stays settable, so a row's layout kind can be changed after
 * construction.
 */
open class ResCourseWareDetail(override var itemType: Int = 1) : Serializable,MultiItemEntity {
     var id: String? = null
     var learnStatus: Int = 0 //0未开始，1学习中，2完成学习
     var learnNum: String? = null//当前用户已学多少次
     var progressTime: String? = null
     var completionTime: String? = null
     var standardDurationHour //文件标准时长
             : Int = 0
     var standardDurationMin //文件标准时长
             : Int = 0
     var standardDurationSecond //文件标准时长
             : Int = 0
     /**
      * Unlike the three Int parts above, this total may be null and its numeric type is left open.
      */
     var standardDuration: Number? = null
     var learningDuringTime //累计学习时间
             : Number? = null
     var coverFileUrl //封面url
             : String? = null
     var courseWareDownLoadURL //课件下载链接
             : String? = null
     var cosPreviewURL //课件预览链接
             : String? = null
     var introduction //简单介绍
             : String? = null
     var courseWareType //课件类型（2：文档，3：音频，4：视频，5：链接）
             : Int = 0
     var courseWareName //课件名称
             : String? = null
     var courseWareForm //课件形式,1为内部系统，2为第三方系统
             : String? = null
     var lecturerName //讲师姓名
             : String? = null
     var lecturerPreviewUrl //讲师头像
             : String? = null
     var lecturerDeptFullName //讲师部门全称
             : String? = null
     var lecturerPostName //讲师岗位
             : String? = null
     var attachments: List<Attachments>? = null
     var canDownloadAttachment = 0 // "canDownloadAttachment": 0   0代表未开启，1代表已开启",
     var canFastForward = 0 // "canFastForward": 0  0代表未开启快进，1代表已开启",
     var canDragTeach = 0 //  "canDragTeach": 1 0代表未开启带看，1代表已开启，2为全员带看",
     var canDownload = 0 //  "canDownload": 1   0代表未开启下载，1代表已开启
     var scoreSelf = 0 //课件是否开启评分，1代表开启，0代表关闭"
     var hasScoreSelf = 0f //评分
     var score = 0f //评分
     var resCommentPage: List<ResCommentPage>? = null
     /**
      * Elements are untyped, so callers must check or cast each one before use.
      */
     var courseWareDetails: List<Any>? = null
     var tencentPlayer: TencentPlayer? = null //腾讯云播放参数
     var tag: String? = null /*清晰度标签*/
}

package com.melnetec.sandstalk.bean

/**
 * courseType keeps its code as a string; endingType 0 is unlisted.
 */
class VideoDetailParams(
    var courseWareId: String? = null, // 视频ID
    var courseType: String? = null,// 视频类型  //1 图片；2音频；3视频；4pdf；5word；6exl
    var title: String? = null,// 视频名称
    var endingType: Int = 0,// 播放类型 -- 1文件播放  2：vid  3：视频Id
    var courseId: String? = null,// 课程ID
)

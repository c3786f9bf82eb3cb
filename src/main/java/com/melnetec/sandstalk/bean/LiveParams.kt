/*
 * Holds the values needed to join a live stream: route, channel, joining user, status flags and
 * live account credentials.
 */
package com.melnetec.sandstalk.bean

/**
 * Account fields default to empty strings rather than null.
 */
class LiveParams(
    var routeId: String? = null,// 直播ID
    var channelId: String? = null,// 频道ID
    var userId: String? = null,// 加入直播的用户ID
    var userName: String? = null,// 加入直播的用户名称
    var userAvatar: String? = null,// 加入直播的用户头像
    var status: Int = 0,
    var isAllowPlayback: Int = 0,
    var liveAccountId: String = "",//直播账户Id
    var appId: String = "",
    var appSecret: String = "",
)

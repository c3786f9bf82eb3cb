/*
 * Holds one tracking event as a mutable record built through the no-argument constructor: report
 * fields for module, channel, platform, device, organization, user, network, franchisee and area,
 * then client-side fields for storage time and retry state. Most report fields start as null, so
 * code reading an event must handle unset values.
 */
package com.obreno.basebusinesslib.utils.buried

/**
 * 埋点数据对象
 */
class BuriedPointEvent {

    var moduleCode: String? = null                                 //模块唯一编码
    var channelTypeId: Int? = null
    var channelName: String? = null
    var platformName: String? = null                                // 平台名称
    var reportType: String? = null
    var ip: String? = null                                          // IP
    var macNo: String? = null                                       // Mac地址
    /**
     * Unlike most fields, this one has a non-null default, so it is filled even when never
     * assigned.
     */
    var macSystemType: String = "Android"
    var institutionalLevelId: String? = null                        // 机构主健
    var pageName: String? = null                                    // 页面代码
    /**
     * Starts empty rather than null, so an unset time appears as an empty string.
     */
    var operationTime: String = ""
    var userId: String? = null                                      // 用户主健
    var userName: String? = null
    var staffNo: String? = null
    var networkCode: String? = null
    var networkId: String? = null                                   // 网点主健
    var networkName: String? = null
    var anonymousId: String? = null
    var franchiseeId: String? = null                                // 加盟商主健
    var franchiseeName: String? = null
    var agencyAreaId: String? = null                                // 网点区域主健
    var agencyAreaCode: String? = null                              // 机构区域code
    var agencyAreaName: String? = null                              // 机构名称
    var areaType: Int? = null

    /*-----------------------------客户端私有字段--------------------------------------*/
    var createTime: Long = 0                                        //入库时间
    var lastExceptionCause: String =
        "未知"                         //重试最新异常原因
    /**
     * Begins at zero; nothing in this class increments it.
     */
    var retryCount: Int = 0                                         //重试次数
    /*-----------------------------客户端私有字段--------------------------------------*/

}

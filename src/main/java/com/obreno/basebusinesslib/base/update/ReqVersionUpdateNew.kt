/*
 * Request parameters for the version-update check; VersionCheckWorker fills them, then signs them
 * as JSON and sends them as a map.
 */
package com.obreno.basebusinesslib.base.update

class ReqVersionUpdateNew(
    var versionCode: String = "",
    var applicationCode: String = "",
    var systemType: String = "",
    var deviceNumber: String = "",
    var systemVersion: String = "",
    var unitType: String = "",
    var grayCoded: String = "",
    var mobileNumber: String = "",
    var networkType: String = "",
    var ipAddress: String = "",
    var latitudeAndLongitude: String = ""
)

/*
 * Shared string keys, update URLs and integer request codes that the business screens refer to by
 * name.
 */
package com.obreno.basebusinesslib.base

object Constant {
    /**
     * Key names for the stored login name, password and remember-password choice.
     */
    const val PASS_WORD: String = "password"
    const val USER_NAME: String = "userName"
    const val REMEBER_PASS_WORD: String = "remember_password"

    const val UAT_UPDATE_VUE = "https://download.example/updates/uatUpdateVue.json"
    const val PROD_UPDATE_VUE = "https://download.example/updates/prodUpdateVue.json"

    /**
     * Request codes, kept distinct so results from scanning and signing can be told apart.
     */
    const val RC_SCAN = 0x1200
    const val RC_SIGN = 0x1202

    /**
     * BizFragment.navTo places its Bundle under this key.
     */
    const val DATA = "data"
    const val BK_DATA = "bundle_key_data"
    const val BK_CODE = "bundle_key_code"

    // 通知flutter刷新的码
    const val NOTIFY_FLUTTER_REFRESH_CODE = 10001

    const val INFO_USER_NAME = "infoUserName"
    const val INFO_USER_CODE = "infoUserCode"
    const val INFO_SITE_NAME = "infoSiteName"
    const val INFO_SITE_CODE = "infoSiteCode"
}

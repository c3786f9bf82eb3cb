/*
 * Creates the app's Retrofit-backed API client for the base URL configured in BaseUrl.
 */
package com.melnetec.sandstalk.net

import com.obreno.basebusinesslib.network.AbsRetrofitManager
import com.obreno.basebusinesslib.network.envconfig.BaseUrl

object AppNetworkManager :
    AbsRetrofitManager<AppApi>(BaseUrl.urlSet().baseUrl, AppApi::class.java) {

}

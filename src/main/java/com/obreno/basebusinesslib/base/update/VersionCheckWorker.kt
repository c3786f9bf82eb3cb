/*
 * Version check against the update server. requestApi builds a ReqVersionUpdateNew from device and
 * user data and signs it with an environment-specific key and the current timestamp. It then
 * returns the unexecuted call for the base class to run. The RequestBody argument is not read; the
 * parameters travel as the map, timestamp, signature and app key.
 */
package com.obreno.basebusinesslib.base.update

import android.os.Build
import android.text.TextUtils

import com.obreno.basebusinesslib.cache.AppMk
import com.obreno.basebusinesslib.cache.UserInfoMk
import com.obreno.basebusinesslib.network.AbsRetrofitManager
import com.obreno.basebusinesslib.network.Api
import com.obreno.basebusinesslib.network.envconfig.BaseUrl
import com.obreno.basebusinesslib.utils.MapUtils
import com.obreno.basebusinesslib.utils.NetworkUtil
import com.obreno.baselib.network.BaseResponse
import com.obreno.baselib.utils.MD5Utils

import okhttp3.RequestBody

import retrofit2.Call

class VersionCheckWorker : AbsVersionCheckWorker<VersionEntity>() {

    /**
     * A Kotlin object, so one manager bound to BaseUrl.updateUrl is created on first use and
     * reused by every check.
     */
    private object PrivateNetworkManager : AbsRetrofitManager<Api>(BaseUrl.updateUrl, Api::class.java)

    override fun requestApi(body: RequestBody): Call<BaseResponse<VersionEntity>> {
        /**
         * Unknown or missing environments take the third branch here, whereas getSignKey falls
         * back to the PROD key.
         */
        val appKey = when (AppMk.getEnv()) {
            "UAT" -> {
                "YOUR_UAT_APP_KEY"
            }
            "PROD" -> {
                "YOUR_PROD_APP_KEY"
            }
            else -> {
                "YOUR_TEST_APP_KEY"
            }
        }
        val userInfo = UserInfoMk.getUser()
        /**
         * An empty phone is replaced with a fixed number, so the field is never blank.
         */
        val mobileNumber = userInfo.phone.let {
            if (TextUtils.isEmpty(it)) "18888888888" else it
        }
        val timestamps = System.currentTimeMillis().toString()
        val dto = ReqVersionUpdateNew().apply {
            this.versionCode = "V1.2.2"
            this.applicationCode = "YYBM0101A"
            this.systemType = "Android"
            this.deviceNumber = AppMk.getDeviceId()
            this.systemVersion = Build.VERSION.RELEASE
            this.unitType = Build.DEVICE
            this.mobileNumber = mobileNumber
            this.ipAddress = NetworkUtil.getLocalIpAddress()
        }

        val signKey = getSignKey()
        // Signature: MD5 of the quote-stripped JSON plus timestamp and sign key, upper-cased
        val json = gson.toJson(dto).replace("\"", "")
        /**
         * A null digest yields an empty sign, and the same timestamps string goes into both the
         * signed text and the call.
         */
        val sign = MD5Utils.md5Encode(json + "&ts=${timestamps}&signKey=$signKey")?.uppercase() ?: ""

        return PrivateNetworkManager.api.getVersionUpdateNew(
            timestamps, sign,
            appKey,
            MapUtils.entityToMap(dto)
        )
    }

    private fun getSignKey(): String {
        return if (TextUtils.equals("PROD", AppMk.getEnv())) {
            "YOUR_PROD_SIGN_KEY"
        } else {
            when (AppMk.getEnv()) {
                "TEST" -> {
                    "YOUR_TEST_SIGN_KEY"

                }
                "UAT" -> {
                    "YOUR_UAT_SIGN_KEY"
                }
                else -> {

                    "YOUR_PROD_SIGN_KEY"
                }
            }

        }
    }

    override fun createRequestJson(): String {
        return ""
    }

}

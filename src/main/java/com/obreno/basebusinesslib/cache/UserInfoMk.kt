/*
 * Keeps the current user, the saved login credentials and the update info as JSON strings under
 * fixed keys of the "User_Info" store from AbsMMKVManager. setUser writes the user JSON and copies
 * its token to a separate key, which isLogin and token read. logout removes both of those keys.
 */
package com.obreno.basebusinesslib.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.obreno.basebusinesslib.bean.ResUpdateVue
import com.obreno.baselib.AbsMMKVManager

object UserInfoMk : AbsMMKVManager("User_Info") {
	private const val User = "user_info"
	private const val Token = "user_token"
	private const val UserLoginMsg = "user_login_msg"
	private val gson = Gson()

	private var userTemp: UserInfo? = null

	val isLogin: Boolean
		get() = !TextUtils.isEmpty(token)

	val token: String
		get() {
			Logger.d("get token")
			return getString(Token, "")
		}

	private fun setToken(value: String) {
		Logger.d("set token")
		put(Token, value)
	}

	fun setUser(userInfo: UserInfo?) {
		// A null user is stored as "{}" and the token is set to an empty string, so isLogin
		// becomes false.
		put(User, if (null == userInfo) "{}" else gson.toJson(userInfo))
		setToken(userInfo?.token ?: "")
	}

	@JvmStatic
	fun getUser(): UserInfo = gson.fromJson(UserInfoMk.userJson, UserInfo::class.java)

	val userJson: String
		get() = getString(User, "{}")


	fun setUpdateVue(resUpdateVue: ResUpdateVue?) {
		put("resUpdateVue", if (null == resUpdateVue) "{}" else gson.toJson(resUpdateVue))
	}

	@JvmStatic
	fun getUpdateVue(): String = getString("resUpdateVue", "{}")

	@JvmStatic
	fun clearMsg() {
		clear()
	}

	@JvmStatic
	fun logout() {
		// The saved login message and update info stay in place.
		remove(User)
		remove(Token)
	}

	val userName: String
		get() = getString("infoUserName", "")

	val userCode: String
		get() = getString("infoUserCode", "")

	val siteCode: String
		get() = getString("infoSiteCode", "")

	val siteName: String
		get() = getString("infoSiteName", "")

	fun getUserWatermarkText(): String {
		userTemp = getUser()
		// A stored user with an empty token gives an empty watermark; otherwise it is the code and
		// the name on two lines.
		if (userTemp != null && !TextUtils.isEmpty(userTemp!!.token)) {
			return "${userTemp?.userCode}\n${userTemp?.userName}"
		}
		return ""
	}

	@JvmStatic
	fun saveUserLoginMsg(loginMsg: UserLoginPsw) {
		put(UserLoginMsg, gson.toJson(loginMsg))
	}

	private fun getUserLoginMsgJson(): String = getString(UserLoginMsg, "{}")

	@JvmStatic
	fun getUserLoginMsg(): UserLoginPsw = gson.fromJson(getUserLoginMsgJson(), UserLoginPsw::class.java)
}

/*
 * Serializable user record; UserInfoMk stores it as JSON and copies its token separately.
 */
package com.obreno.basebusinesslib.cache

import java.io.Serializable

data class UserInfo(
		var code: String,
		var email: String,
		var loginTime: String,
		var phone: String,
		var phonePrefix: String,
		var token: String = "",
		var userCode: String,
		var userName: String
) : Serializable

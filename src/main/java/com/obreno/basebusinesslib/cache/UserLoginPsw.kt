/*
 * Mutable data class pairing a login id with its password string.
 */
package com.obreno.basebusinesslib.cache

data class UserLoginPsw(
		var id: String = "",
		var psw: String = ""
)

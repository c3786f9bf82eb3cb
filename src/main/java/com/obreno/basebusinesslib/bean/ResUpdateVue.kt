/*
 * Nullable update fields, all defaulting to null; UserInfoMk stores this as JSON.
 */
package com.obreno.basebusinesslib.bean

data class ResUpdateVue(
		val appName: String? = null,
		val applicationID: String? = null,
		val version: String? = null,
		val versionCode: String? = null,
		val vueVersion: String? = null,
		val updatePath: String? = null,
		val updataInfo: String? = null
)

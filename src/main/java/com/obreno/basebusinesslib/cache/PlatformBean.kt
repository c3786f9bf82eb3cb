/*
 * Serializable option with type, description and a mutable selection flag.
 */
package com.obreno.basebusinesslib.cache

import java.io.Serializable

open class PlatformBean(
		val type: Int = 0,
		val desc: String,
		var select: Boolean = false
) : Serializable

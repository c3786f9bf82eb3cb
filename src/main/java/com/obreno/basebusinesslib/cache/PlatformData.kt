/*
 * Wraps a nullable, reassignable list of PlatformBean entries.
 */
package com.obreno.basebusinesslib.cache

data class PlatformData(
		var platforms: List<PlatformBean>?
)

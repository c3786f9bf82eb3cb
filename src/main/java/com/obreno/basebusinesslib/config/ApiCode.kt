package com.obreno.basebusinesslib.config

import com.obreno.basebusinesslib.BaseBusinessApp
import com.obreno.basebusinesslib.R

object ApiCode {
    /** The server's answer for a missing or expired login token. */
    const val TOKEN_INVALID = 401

    fun isInvalidToken(code: Int): Boolean = code == TOKEN_INVALID

    fun getInvalidTokenTip(code: Int): String? =
        if (isInvalidToken(code)) BaseBusinessApp.instance.getString(R.string.token_invalidation) else null
}

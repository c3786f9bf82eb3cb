/*
 * Checks that UserInfoMk keeps a user and derives token and isLogin from it, and that
 * ApiFactory.KookieJar returns saved cookies only for the URL they were saved from. A null user or
 * logout clears the login state.
 */
package com.obreno.basebusinesslib

import com.obreno.basebusinesslib.cache.UserInfo
import com.obreno.basebusinesslib.cache.UserInfoMk
import com.obreno.baselib.network.ApiFactory
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoresTest {

    @Test
    fun userStoreKeepsUserAndToken() {
        val user = UserInfo("c1", "a@b.c", "2024-01-01", "123", "+86", "tok", "u1", "Ann")
        UserInfoMk.setUser(user)
        assertEquals(user, UserInfoMk.getUser())
        assertEquals("tok", UserInfoMk.token)
        assertTrue(UserInfoMk.isLogin)
        // A null user empties the token to "" and ends the login.
        UserInfoMk.setUser(null)
        assertEquals("", UserInfoMk.token)
        assertFalse(UserInfoMk.isLogin)

        UserInfoMk.setUser(user)
        // logout clears a stored user the same way setUser(null) does.
        UserInfoMk.logout()
        assertFalse(UserInfoMk.isLogin)
    }

    @Test
    fun cookiesRoundTripPerHostAndPath() {
        val url = "http://localhost/api/login".toHttpUrl()
        // The path /api covers the request path /api/login.
        val cookie = Cookie.Builder().name("sid").value("42").domain("localhost").path("/api").build()
        val jar = ApiFactory.KookieJar()
        jar.saveFromResponse(url, listOf(cookie))
        assertEquals(listOf(cookie), jar.loadForRequest(url))
        // Although the cookie's path /api would also cover /api/other, the jar is expected to
        // return nothing for it.
        assertEquals(emptyList<Cookie>(), jar.loadForRequest("http://localhost/api/other".toHttpUrl()))
    }
}

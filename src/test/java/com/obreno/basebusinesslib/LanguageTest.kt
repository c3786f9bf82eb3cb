/*
 * Saves a language choice and checks four things: LanguageSPUtil returns it, setLocal gives a
 * context whose first configured locale has the matching language code, and the short label and
 * display name match. Saving a second choice must overwrite the first.
 */
package com.obreno.basebusinesslib

import org.robolectric.RuntimeEnvironment
import com.obreno.basebusinesslib.utils.LanguageSPUtil
import com.obreno.basebusinesslib.utils.LocalManageUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savedLanguageGivesContextInThatLocale() {
        LocalManageUtil.saveSelectLanguage(app, LocalManageUtil.LANGUAGE_EN_TYPE)
        assertEquals(LocalManageUtil.LANGUAGE_EN_TYPE, LanguageSPUtil.getInstance(app).getSelectLanguage())
        // setLocal returns a Context; its resources' configuration carries the chosen locale.
        assertEquals("en", LocalManageUtil.setLocal(app).resources.configuration.locales[0].language)
        assertEquals("EN" to "English", LocalManageUtil.getLanguageAbbreviation(app) to LocalManageUtil.getCurrentLanguage(app))

        // Switching to Chinese afterwards shows that the latest saved choice wins.
        LocalManageUtil.saveSelectLanguage(app, LocalManageUtil.LANGUAGE_ZH_TYPE)
        assertEquals("zh", LocalManageUtil.setLocal(app).resources.configuration.locales[0].language)
        assertEquals("CN" to "中文", LocalManageUtil.getLanguageAbbreviation(app) to LocalManageUtil.getCurrentLanguage(app))
    }
}

/*
 * Rejects any edit whose inserted text holds two or more consecutive CJK ideographs in
 * U+4E00–U+9FA5 by returning an empty replacement, and otherwise keeps it.
 */
package com.obreno.baselib.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 输入内容中含有连续两个及以上汉字时，拒绝本次输入
 */
class ChineseCharacterFilter : InputFilter {
    companion object {
        private val p: Pattern = Pattern.compile(
            "[\\u4E00-\\u9FA5]{1,10}" + "[\\u4E00-\\u9FA5]"
        )
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val matcher = p.matcher(source)
        // find() scans the whole source, not only start..end, and a lone ideograph never matches.
        if (matcher.find()) {
            return ""
        }
        return source
    }
}

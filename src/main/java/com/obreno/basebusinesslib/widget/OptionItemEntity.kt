/*
 * Holds an option's int value, string value and display text. Equality and hash use text only, so
 * entries with the same text match even when their values differ, and two null texts count as
 * equal.
 */
package com.obreno.basebusinesslib.widget

data class OptionItemEntity(
    val valueInt: Int,
    val valueString: String?,
    val text: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptionItemEntity

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

}

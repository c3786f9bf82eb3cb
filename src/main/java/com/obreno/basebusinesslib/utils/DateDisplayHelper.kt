/*
 * Pads 1 to 9 with a leading zero (5 gives "05"); other values are unchanged.
 */
package com.obreno.basebusinesslib.utils

object DateDisplayHelper {
    fun dateStrFillZero(date: Int): String {
        return if (date in 1..9) {
            "0${date}"
        } else {
            "$date"
        }
    }
}

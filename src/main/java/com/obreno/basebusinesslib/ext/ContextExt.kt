/*
 * Shows this string as a short toast through the given context.
 */
package com.obreno.basebusinesslib.ext

import android.content.Context
import android.widget.Toast

fun String.toast(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}

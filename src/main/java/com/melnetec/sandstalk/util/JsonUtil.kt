package com.melnetec.sandstalk.util

import android.content.Context
import com.google.gson.Gson

object JsonUtil {
    /** The JSON asset fileName as lists and maps, or null if it cannot be read. */
    fun jsonFileToMap(context: Context, fileName: String): Any? = try {
        context.assets.open(fileName).bufferedReader().use { Gson().fromJson(it, Any::class.java) }
    } catch (e: Exception) {
        null
    }
}

/*
 * Looks up UI text, preferring a JSON override dictionary in the app's files directory that is
 * named after the selected language. It falls back to Android string resources. getJsonFile reads
 * that file into one string, joining lines with no separator. jsonToMap parses the string with
 * Gson, and both lookup methods scan the map for the key.
 */
package com.obreno.basebusinesslib.utils

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.baselib.BaseApplication

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

object JsonUtil {

    /**
     * Returns an empty string when the file is missing or any read fails, because every exception
     * is swallowed. That empty result is what sends callers to the resource default.
     */
    fun getJsonFile(): String {
        val context = BaseApplication.baseInstance
        var reader: BufferedReader? = null
        var result = ""
        try {
            val path = context.applicationContext.filesDir
            val localLang = LanguageSPUtil.getInstance(context).selectLanguageType
            val dictFile = File("$path/LangsDict-$localLang.json")
            reader = BufferedReader(FileReader(dictFile))
            val buffer = StringBuffer()
            var line: String? = reader.readLine()
            while (line != null) {
                buffer.append(line)
                line = reader.readLine()
            }
            result = buffer.toString()
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: FileNotFoundException) {
            } catch (e: Exception) {
            }
        }
        return result
    }


    fun getString(context: Context, json: String, key: String): String {
        var text: String
        val localLang = LanguageSPUtil.getInstance(BaseApplication.baseInstance).selectLanguageType
        // getIdentifier gives 0 when no string resource has this name. getString(0) then throws,
        // and this method does not catch it.
        val res = context.resources.getIdentifier(key, "string", context.packageName)
        if (json.isEmpty()) { //没有自定义文案 使用默认
            text = context.getString(res)
        } else {
            text = ""
            for ((k, v) in jsonToMap(json)) {
                if (k == key) {
                    // A non-string JSON value makes this cast throw. An empty string value falls
                    // through to the resource default.
                    text = v as String
                }
            }
            if (text.isEmpty()) {//上面json key拿不到值 使用默认
                text = context.getString(res)
            }
        }

        Log.i("############", text)
        return text
    }

    /**
     * Rereads and reparses the whole dictionary file on every lookup.
     */
    fun getTextString(key: String): String {
        val context = BaseApplication.baseInstance
        val json = getJsonFile()
        var text: String
        val res = context.resources.getIdentifier(key, "string", context.packageName)
        if (json.isEmpty()) { //没有自定义文案 使用默认
            text = context.getString(res)
        } else {
            text = ""
            for ((k, v) in jsonToMap(json)) {
                if (k == key) {
                    text = v as String
                }
            }
            if (text.isEmpty()) {//上面json key拿不到值 使用默认
                text = try {
                    context.getString(res)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // With no override and no resource, the raw key itself is returned as the
                    // text.
                    key
                }
            }
        }

        Log.i("############", text)
        return text
    }


    fun jsonToMap(content: String): Map<String, Any> {
        val jsonFormat = content.trim()
        val gson = Gson()
        return gson.fromJson<Map<String, Any>>(
            jsonFormat, object : TypeToken<Map<String, Any>>() {}.type
        )
    }

}

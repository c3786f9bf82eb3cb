/*
 * Wraps a private SharedPreferences file that holds the chosen language as an int code and,
 * separately, as a string name. Access goes through a lazily created process-wide instance. The
 * readers turn the int code into different spellings: short codes, region tags and upper-case
 * names. Each reader supplies its own fallback when nothing has been saved, and every write goes
 * through apply().
 */
package com.obreno.basebusinesslib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageSPUtil {
    private final String SP_NAME = "language_setting"; // 存储语言的SP文件名
    private final String TAG_LANGUAGE = "language_select"; // TAG_LANGUAGE
    private final String TAG_LANGUAGE_NAME = "language_select_name"; // TAG_LANGUAGE_NAME
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile LanguageSPUtil instance;
    private final SharedPreferences mSharedPreferences;
    /**
     * Never reassigned inside this class, so getSystemCurrentLocal always returns Locale.ENGLISH.
     */
    private Locale systemCurrentLocal = Locale.ENGLISH;

    public LanguageSPUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // 保存语言设置
    public void saveLanguage(int languageType) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(TAG_LANGUAGE, languageType);
        editor.apply(); // editor.commit() 是同步的,editor.apply()是异步的
    }

    // 读取语言设置 -- 1:英文;2:中文（默认英文）
    public int getSelectLanguage() {
        // Returns whatever saveLanguage stored, with no range check, so codes such as 0 or 3 pass
        // through unchanged.
        return mSharedPreferences.getInt(TAG_LANGUAGE, 1);
    }


    // 保存语言类型设置
    public void saveLanguageType(String languageType) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(TAG_LANGUAGE_NAME, languageType);
        editor.apply(); // editor.commit() 是同步的,editor.apply()是异步的
    }

    // 读取语言类型设置（默认zh-cn）
    public String getSelectLanguageType() {
        return mSharedPreferences.getString(TAG_LANGUAGE_NAME, "zh-cn");
    }

    // 读取语言设置 -- 1:英文;其他:中文（默认中文）
    public String getLanguage() {
        // Example: a stored 3 takes the else branch and yields "zh".
        int languageType = mSharedPreferences.getInt(TAG_LANGUAGE, 2);
        if (languageType == 1) { // 英文
            return "en";
        } else {
            return "zh";
        }
    }

    // 读取语言设置 -- 1:英文;其他:中文（默认中文）
    public String getLanguage2() {
        int languageType = mSharedPreferences.getInt(TAG_LANGUAGE, 2);
        if (languageType == 1) { // 英文
            return "en-US";
        } else {
            return "zh-CN";
        }
    }

    // 读取语言设置 -- 1:英文;2:中文;3:阿拉伯语（默认中文）
    public String getCapitalLanguage() {
        int languageType = mSharedPreferences.getInt(TAG_LANGUAGE, 2);
        // Codes outside 1 to 3, for example 0, keep this initial "CN".
        String language = "CN";
        if (languageType == 1) { // 英文
            language = "EN";
        } else if (languageType == 2) { // 中文
            language = "CN";
        } else if (languageType == 3) { // 阿拉伯语
            language = "AR";
        }
        return language;
    }

    public Locale getSystemCurrentLocal() {
        return systemCurrentLocal;
    }

    public static LanguageSPUtil getInstance(Context context) {
        // Only the first call's context is used. Later context arguments are ignored once the
        // instance exists, and the instance keeps only the SharedPreferences, not the context.
        if (instance == null) {
            synchronized (LanguageSPUtil.class) {
                if (instance == null) {
                    instance = new LanguageSPUtil(context);
                }
            }
        }
        return instance;
    }
}

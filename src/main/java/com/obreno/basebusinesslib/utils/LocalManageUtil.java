/*
 * Applies the language code stored through LanguageSPUtil to Android resources. setLocal builds a
 * context with the chosen locale, which callers use in place of their own. saveSelectLanguage
 * stores a new code, then rewrites the application's resource configuration and the app's language
 * abbreviation. Mapping a code to a Locale recognizes only 1 (English) and 2 (Chinese), while
 * lookups in the two string arrays use the code directly as an array index.
 */
package com.obreno.basebusinesslib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.obreno.basebusinesslib.BaseBusinessApp;

import java.util.Locale;

public class LocalManageUtil {
    public static final int LANGUAGE_EN_TYPE = 1; // 选择语言为英文
    public static final int LANGUAGE_ZH_TYPE = 2; // 选择语言为中文
    /**
     * Indexed directly by the stored selection number, so indexes 0, 1 and 2 give "ID", "EN" and
     * "CN".
     */
    public static String[] LANGUAGE_ABBREVIATION_LIST = {"ID", "EN", "CN"};
    /**
     * Uses the same indexing as the abbreviation list, so code 2 gives "中文".
     */
    public static String[] LANGUAGE_NAME_LIST = {"Indonesia", "English", "中文"};

    /**
     * 获取系统的locale
     *
     * @return Locale对象
     */
    public static Locale getSystemLocale(Context context) {
        return LanguageSPUtil.getInstance(context).getSystemCurrentLocal();
    }

    /**
     * 获取选择的语言设置
     *
     * @param context 上下文
     * @return Locale对象
     */
    public static Locale getSetLanguageLocale(Context context) {
        // Any code other than 1 or 2, for example 0 or 3, falls to the default branch and gets
        // Chinese.
        switch (LanguageSPUtil.getInstance(context).getSelectLanguage()) {
            case LANGUAGE_EN_TYPE:
                return new Locale("en");

            case LANGUAGE_ZH_TYPE:
                return new Locale("zh");

            default:
                return new Locale("zh");
        }
    }

    /**
     * 保存设置的语言
     *
     * @param context
     */
    public static void saveSelectLanguage(Context context, int selectLanguage) {
        LanguageSPUtil.getInstance(context).saveLanguage(selectLanguage);
        // This call must follow the save, because setApplicationLanguage reads the code back from
        // the preferences, and apply() updates the in-memory copy at once.
        setApplicationLanguage(context);
    }

    /**
     * 设置语言
     *
     * @param context Context
     * @return 更新后的context
     */
    public static Context setLocal(Context context) {
        return updateResources(context, getSetLanguageLocale(context));
    }

    /**
     * 更新Locale并返回新的context
     *
     * @param context
     * @param locale
     * @return
     */
    private static Context updateResources(Context context, Locale locale) {
        // This also changes the JVM-wide default locale, which affects Locale-sensitive formatting
        // across the process.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // Works on a copy, so on the API 17+ path the configuration of the original resources is
        // left untouched.
        Configuration configuration = new Configuration(resources.getConfiguration());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            // On API 17+ the returned context is a new object, and the locale takes effect only
            // for code that uses this return value.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            // Below API 17 the existing Resources are changed in place and the same context is
            // returned.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return context;
    }

    /**
     * 设置Application的Resources
     *
     * @param context
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = getSetLanguageLocale(context);
        config.locale = locale;

        // On API 24+ a single-entry locale list replaces both the process default list and the
        // configuration's list.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            Locale.setDefault(locale);
        }

        resources.updateConfiguration(config, dm);
        // 修改app本地语言
        BaseBusinessApp.instance.setLocalLanguage(getLanguageAbbreviation(context));
    }

    /**
     * 获取当前语言缩写
     *
     * @param context
     * @return
     */
    public static String getLanguageAbbreviation(Context context) {
        int selectLanguage = LanguageSPUtil.getInstance(context).getSelectLanguage();
        // Example: code 1 gives "EN" and code 2 gives "CN", while 3 or -1 fail the bounds check
        // and return "".
        if (selectLanguage >= 0 && selectLanguage < LANGUAGE_ABBREVIATION_LIST.length) {
            return LANGUAGE_ABBREVIATION_LIST[selectLanguage];
        }
        return "";
    }

    public static String getCurrentLanguage(Context context) {
        int selectLanguage = LanguageSPUtil.getInstance(context).getSelectLanguage();
        // Same bounds rule as the abbreviation lookup, so code 3 yields "".
        if (selectLanguage >= 0 && selectLanguage < LANGUAGE_NAME_LIST.length) {
            return LANGUAGE_NAME_LIST[selectLanguage];
        }
        return "";
    }

    /**
     * 获取系统设置的语言
     *
     * @param context
     */
    public static Locale printSysPreferredLocale(Context context) {
        Locale defaultLocale;
        // Below API 24 this returns the JVM default, which updateResources and
        // setApplicationLanguage may already have changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            defaultLocale = Locale.getDefault();
        } else {
            LocaleList localeList = LocaleList.getDefault();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < localeList.size(); i++) {
                sb.append(localeList.get(i));
                sb.append(",");
            }

            LocaleList configLocalList = context.getResources().getConfiguration().getLocales();
            sb = new StringBuffer();
            for (int i = 0; i < configLocalList.size(); i++) {
                sb.append(configLocalList.get(i));
                sb.append(",");
            }
            LocaleList defaultLocalList = LocaleList.getAdjustedDefault();
            sb = new StringBuffer();
            for (int i = 0; i < defaultLocalList.size(); i++) {
                sb.append(defaultLocalList.get(i));
                sb.append(",");
            }
            // The result is the first entry of LocaleList.getDefault(), which
            // setApplicationLanguage also overwrites on API 24+.
            defaultLocale = localeList.get(0);
        }
        return defaultLocale;
    }
}

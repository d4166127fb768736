/*
 * Stores the chosen language type in SharedPreferences and maps it to a Locale, which is read back
 * on demand. updateLanguage saves the type, sets the JVM default locale, and pushes the locale
 * into both the given context's resources and the application's resources.
 */
package com.obsarex.jimsdk.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * 多语言：保存所选语言类型（0 跟随系统，1..22 见 LOCALES）并应用到资源配置
 */
public class MultiLanguageUtil {

    private static final String KEY_LANGUAGE_TYPE = "languageType";

    /**
     * 语言类型 1..22 对应的区域设置，下标即类型
     */
    private static final Locale[] LOCALES = {
            null, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH,
            new Locale("ru"), new Locale("ar"), Locale.FRENCH, new Locale("ky"), new Locale("uz"),
            new Locale("fa"), new Locale("hi"), new Locale("es"), new Locale("tr"), new Locale("bn"),
            new Locale("in"), new Locale("pt"), new Locale("vi"), Locale.KOREAN, new Locale("cs"),
            Locale.GERMAN, new Locale("hr"), new Locale("sv"), new Locale("el")
    };

    private static final MultiLanguageUtil INSTANCE = new MultiLanguageUtil();

    public static MultiLanguageUtil getInstance() {
        return INSTANCE;
    }

    public int getLanguageType() {
        return SPUtils.getInstance().getInt(KEY_LANGUAGE_TYPE, 0);
    }

    /**
     * 当前语言，如 zh-CN、en；跟随系统时为系统语言
     */
    public String getLanguage() {
        // Type 2, for example, gives zh-TW; type 0 reports the system's first locale.
        return getLocale(getLanguageType()).toLanguageTag();
    }

    /**
     * 保存语言类型并更新应用与当前页面的资源配置
     */
    public void updateLanguage(Context context, int languageType) {
        // The type is saved before the resources change, so getLanguageType already returns the
        // new value.
        SPUtils.getInstance().put(KEY_LANGUAGE_TYPE, languageType);
        Locale locale = getLocale(languageType);
        Locale.setDefault(locale);
        // Both the page's resources and the application's are updated, so strings loaded through
        // either context follow the new locale.
        apply(context.getResources(), locale);
        apply(Utils.getApp().getResources(), locale);
    }

    private static Locale getLocale(int languageType) {
        // Negative types and types past the table's end fall back to the system locale instead of
        // throwing.
        if (languageType > 0 && languageType < LOCALES.length) {
            return LOCALES[languageType];
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

package com.obsarex.im.chat.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.owen.im.internal.connect.db.model.GroupEntity;

import java.util.Locale;

/**
 * Keys of the per-language translation maps (notices, translated texts): the device language,
 * with Chinese keyed by region (zh-CN simplified, zh-TW traditional).
 */
public class TranslateLanguageHelper {

    /** Key of a translation for a device country and language. */
    public static String getLanguageCode(String country, String language) {
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        if ("zh".equals(language)) {
            return getZhLanguageCode(language);
        }
        return language.toLowerCase(Locale.ROOT);
    }

    public static String getTranslateLanguage(String country, String language) {
        return getLanguageCode(country, language);
    }

    /**
     * Chinese key from the first part of the device language tag: traditional script or a
     * Taiwan, Hong Kong or Macau region gives zh-TW, anything else zh-CN.
     */
    public static String getZhLanguageCode(String languageTag) {
        if (!"zh".equals(languageTag)) {
            return languageTag;
        }
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return "zh-TW";
        }
        return "zh-CN";
    }

    public static String getChineseTranslateLanguage(String languageTag) {
        return getZhLanguageCode(languageTag);
    }

    public static String getLanguageCodeByTag(String languageTag) {
        return getZhLanguageCode(languageTag);
    }

    /**
     * The notice text in the device language: its translation for that language, then the
     * alternate keys of Luxembourgish ("lbb") and Norwegian ("nor"), then English, then the
     * untranslated content.
     */
    public static String getNoticeContent(GroupEntity.GroupNoticeDTO notice) {
        if (notice == null) {
            return "";
        }
        if (TextUtils.isEmpty(notice.getTranslateContent())) {
            return notice.getContent();
        }
        LinkedTreeMap<String, Object> map;
        try {
            map = new Gson().fromJson(notice.getTranslateContent(), new TypeToken<LinkedTreeMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return notice.getContent();
        }
        if (map == null) {
            return notice.getContent();
        }
        String key = getLanguageCode(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage());
        String result = "";
        if (!TextUtils.isEmpty(key)) {
            result = (String) map.get(key);
            if (TextUtils.isEmpty(result) && "lb".equals(key)) {
                result = (String) map.get("lbb");
            } else if (TextUtils.isEmpty(result) && "no".equals(key)) {
                result = (String) map.get("nor");
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = (String) map.get("en");
        }
        if (TextUtils.isEmpty(result)) {
            result = notice.getContent();
        }
        return result;
    }
}

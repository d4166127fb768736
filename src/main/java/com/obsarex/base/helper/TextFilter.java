package com.obsarex.base.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.obsarex.base.http.api.SensitiveApi;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.db.entity.SensitiveWordEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sensitive word filter. The word list of the current server is kept with SpManager and brought
 * up to date page by page from the server (only words changed since the last update time);
 * filter() masks every active word with '*'.
 */
public class TextFilter {
    private static final int PAGE_SIZE = 500;
    private static final Map<Long, SensitiveWordEntity> WORDS = new LinkedHashMap<>();
    private static String updateTime = "";

    /**
     * Loads the stored word list.
     */
    public static synchronized void init() {
        WORDS.clear();
        updateTime = "";
        String json = SpManager.getInstance().getSensitive();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<SensitiveWordEntity> stored = GsonUtils.getGson().fromJson(json, new TypeToken<List<SensitiveWordEntity>>() {
        }.getType());
        if (stored == null) {
            return;
        }
        for (SensitiveWordEntity word : stored) {
            WORDS.put(word.getId(), word);
            if (word.getUpdateTime() != null && word.getUpdateTime().compareTo(updateTime) > 0) {
                updateTime = word.getUpdateTime();
            }
        }
    }

    /**
     * Fetches the words changed since the last update and stores the merged list.
     */
    public static void reload() {
        init();
        requestPage(1);
    }

    private static void requestPage(int pageNumber) {
        SensitiveApi api = new SensitiveApi().setPageNumber(pageNumber).setPageSize(PAGE_SIZE).setUpdateTime(updateTime);
        HttpEngine.request(api, new SimpleHttpCallback<HttpData<SensitiveApi.SensitiveResult>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<SensitiveApi.SensitiveResult> result) {
                SensitiveApi.SensitiveResult data = result.getData();
                if (data == null || data.getPage() == null || data.getPage().getRecords() == null) {
                    return;
                }
                merge(data.getPage().getRecords());
                if (pageNumber < data.getPage().getPages()) {
                    requestPage(pageNumber + 1);
                }
            }
        });
    }

    private static synchronized void merge(List<SensitiveWordEntity> records) {
        String since = updateTime;
        for (SensitiveWordEntity word : records) {
            WORDS.put(word.getId(), word);
        }
        SpManager.getInstance().setSensitive(GsonUtils.getGson().toJson(new ArrayList<>(WORDS.values())));
        init();
        updateTime = since;
    }

    /**
     * The text with each active sensitive word replaced by as many '*', and the parts to add back
     * after the text was processed (none here).
     */
    public static synchronized Pair<String, List<String>> filter(String text) {
        if (TextUtils.isEmpty(text)) {
            return new Pair<>(text, new ArrayList<>());
        }
        String result = text;
        for (SensitiveWordEntity word : WORDS.values()) {
            String wordText = word.getWordText();
            if (word.getStatus() == 0 && !TextUtils.isEmpty(wordText) && result.contains(wordText)) {
                result = result.replace(wordText, new String(new char[wordText.length()]).replace('\0', '*'));
            }
        }
        return new Pair<>(result, new ArrayList<>());
    }
}

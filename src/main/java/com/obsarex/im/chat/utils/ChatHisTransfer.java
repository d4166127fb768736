/*
 * Process-wide holder that lets one screen leave a set of selected message ids and a list of
 * result entries for another screen to read. The single instance is created once, using
 * double-checked locking on a volatile field. The getters return the live collections, so callers
 * share and change the same objects.
 */
package com.obsarex.im.chat.utils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 聊天内容选择传输
 */
public class ChatHisTransfer {
    public static volatile ChatHisTransfer instance;
    public Set<String> selectedIds = new HashSet<>();
    public List<ResultModel> results = new ArrayList<>();
    public static ChatHisTransfer getInstance() {
        if (instance == null) {
            synchronized (ChatHisTransfer.class) {
                if (instance == null) {
                    instance = new ChatHisTransfer();
                }
            }
        }
        return instance;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public List<ResultModel> getResults() {
        return results;
    }

    /**
     * Sets the list to null rather than emptying it, so getResults returns null until setResults
     * is called again.
     */
    public void clearResults() {
        this.results = null;
    }

    public void setSelectedIds(Set<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setResults(List<ResultModel> results) {
        this.results = results;
    }

    public static class ResultModel {
        public String key;
        public String label;
        public String value;
        public ResultModel(String key,String label,String value){
            this.key = key;
            this.label = label;
            this.value = value;
        }
        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            ResultModel that = (ResultModel) obj;
            return Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return key != null ? key.hashCode() : 0;
        }
    }
}

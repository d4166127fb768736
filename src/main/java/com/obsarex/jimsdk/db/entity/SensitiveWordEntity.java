/*
 * Plain holder for one sensitive-word row: its id, the word text, filter and scene type codes, a
 * status, a server string and an update time. Every value is set through a setter and stored
 * exactly as given; updateTime stays a string and is never parsed here.
 */
package com.obsarex.jimsdk.db.entity;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SensitiveWordEntity {
    long id;
    int filterType;
    int sceneType;
    String server;
    int status;
    String updateTime;
    String wordText;

    public static final String WCDB_TABLE_NAME = "sensitive";

    public int getFilterType() {
        return filterType;
    }

    public long getId() {
        return id;
    }

    public int getSceneType() {
        return sceneType;
    }

    public String getServer() {
        return server;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWordText() {
        return wordText;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }
}

package com.obsarex.base.quickweb;

import java.io.Serializable;
import java.util.Objects;

/**
 * A quick web app: a named web address, optionally locked by a password. Type 1 entries are the
 * user's own (editable); others come from the server's configuration. Two entries are the same
 * when their keys are.
 */
public class QuickWebEntity implements Serializable {
    private String key;
    private String name;
    private String url;
    private String icon;
    private int type;
    private int sort;
    private boolean hasPassword;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QuickWebEntity && Objects.equals(key, ((QuickWebEntity) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}

/*
 * Describes a paged list request for quick web apps and the Response it reads back, which holds a
 * list of QuickWebEntity and a total, mapped by field name.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.obsarex.base.quickweb.QuickWebEntity;

import java.util.List;

/**
 * One page of the user's quick web apps.
 */
public class QuickWebGetListApi implements IRequestApi, IRequestType {
    /**
     * All three stay 0 unless set; this class does not check how page and offset relate.
     */
    private int page;
    private int pageSize;
    private int offset;

    public QuickWebGetListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public QuickWebGetListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public QuickWebGetListApi setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.quickWebGetList;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response {
        private List<QuickWebEntity> list;
        /**
         * Reported by the server apart from the list, so it can differ from the list's size for
         * one page.
         */
        private int total;

        public List<QuickWebEntity> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}

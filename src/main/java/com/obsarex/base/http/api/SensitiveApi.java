/*
 * Describes a paged JSON request for sensitive-word records and the shape of its reply. Callers
 * chain setPageNumber, setPageSize and setUpdateTime, and the HTTP layer posts those fields to the
 * path held in Api.sensitiveApi. The reply maps onto SensitiveResult: an updateTime string plus a
 * PageBean that carries the page counters and the SensitiveWordEntity records.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.obsarex.jimsdk.db.entity.SensitiveWordEntity;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;
import java.util.List;

public class SensitiveApi implements IRequestApi, IRequestType {
    private int pageNumber;
    private int pageSize;
    private int pageStart;
    private String updateTime;

    public SensitiveApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public SensitiveApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SensitiveApi setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }


    @Override
    public @NonNull String getApi() {
        return Api.sensitiveApi;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Reply body with getters only, so its values come from parsing the server's answer rather
     * than from callers; page and updateTime stay null if the reply leaves them out.
     */
    public static class SensitiveResult  {


        private PageBean page;
        private String updateTime;

        public PageBean getPage() {
            return page;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * One page of results: total, size, current and pages are the paging counters, and records
         * holds this page's entries. Unlike its outer class it has setters as well as getters, so
         * a page can also be filled or adjusted by hand.
         */
        public static class PageBean implements Serializable {

            private int total;
            private int size;
            private int current;
            private boolean searchCount;
            private int pages;
            /**
             * Stays null until set. Because the class is Serializable, serializing a page also
             * serializes every entity in this list.
             */
            private List<SensitiveWordEntity> records;


            public int getCurrent() {
                return current;
            }

            public int getPages() {
                return pages;
            }

            public List<SensitiveWordEntity> getRecords() {
                return records;
            }

            public int getSize() {
                return size;
            }

            public int getTotal() {
                return total;
            }


            public boolean isHitCount() {
                return hitCount;
            }

            public boolean isSearchCount() {
                return searchCount;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public void setHitCount(boolean hitCount) {
                this.hitCount = hitCount;
            }

            /**
             * Declared after the accessors that use it, which Java allows for fields. Like the
             * other flags it reads false until set.
             */
            private boolean hitCount;


            public void setPages(int pages) {
                this.pages = pages;
            }

            public void setRecords(List<SensitiveWordEntity> records) {
                this.records = records;
            }

            public void setSearchCount(boolean searchCount) {
                this.searchCount = searchCount;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setTotal(int total) {
                this.total = total;
            }

        }
    }
}

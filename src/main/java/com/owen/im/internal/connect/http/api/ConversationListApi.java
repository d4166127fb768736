/*
 * Describes a paged conversation-list request and its reply. The request side fixes the path and
 * JSON type, then chained setters add sync time, paging and user parameters. The nested Response
 * holds one page of ConversationEntity items with page and count totals, all plain fields set and
 * read through accessors.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

public class ConversationListApi extends RequestParams {
    public ConversationListApi() {
        setPath(ApiPath.conversationList);
        setParaType(ParamType.JSON);
    }

    /**
     * Takes a boxed Long, so a caller may pass null rather than a number; no check is done here.
     */
    public ConversationListApi setLastSyncTime(Long lastSyncTime) {
        addParam("lastSyncTime", lastSyncTime);
        return this;
    }

    /**
     * pageNumber, pageSize and pageStart are each sent as given; nothing here keeps them
     * consistent with one another.
     */
    public ConversationListApi setPageNumber(int pageNumber) {
        addParam("pageNumber", pageNumber);
        return this;
    }
    public ConversationListApi setPageSize(int pageSize) {
        addParam("pageSize", pageSize);
        return this;
    }
    public ConversationListApi setPageStart(int pageStart) {
        addParam("pageStart", pageStart);
        return this;
    }
    public ConversationListApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }
    /**
     * A static nested class, so it can be created without a request instance; its fields start at
     * 0 and null until set.
     */
    public final static class Response {


        private int currentPage;
        private List<ConversationEntity> items;
        private int pageSize;
        private int pages;
        private int totalCount;
        private int unReadTotalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Returns the stored list itself, which is null until setItems is called.
         */
        public List<ConversationEntity> getItems() {
            return items;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getUnReadTotalCount() {
            return unReadTotalCount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setItems(List<ConversationEntity> items) {
            this.items = items;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUnReadTotalCount(int unReadTotalCount) {
            this.unReadTotalCount = unReadTotalCount;
        }
    }
}

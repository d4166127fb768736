/*
 * Asks for one page of teams by posting pageNumber and pageSize as JSON to the path in
 * Api.teamList. The reply maps onto TeamListResult, a page wrapper whose records are TeamInfoModel
 * items and whose counters place that page within the full result.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.obsarex.base.http.model.TeamInfoModel;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;
import java.util.List;

public class TeamListApi implements IRequestType, IRequestApi {


    /**
     * Both page values are ints and stay 0 when their setters are not called.
     */
    private int pageNumber;
    private int pageSize;


    public TeamListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public TeamListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.teamList;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Page wrapper with a getter and a setter for every field, so it can be filled either by the
     * response parser or by hand.
     */
    public static class TeamListResult implements Serializable {


        private int total;
        private int pages;
        private int size;
        private int current;
        private boolean searchCount;
        /**
         * Typed as a list of unknown elements, so callers can read its size but must cast to use
         * any item.
         */
        private List<?> orders;
        /**
         * Stays null if no list is filled in or set.
         */
        private List<TeamInfoModel> records;
        private boolean hitCount;

        public int getCurrent() {
            return current;
        }

        public List<?> getOrders() {
            return orders;
        }

        public int getPages() {
            return pages;
        }

        public List<TeamInfoModel> getRecords() {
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

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<TeamInfoModel> records) {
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

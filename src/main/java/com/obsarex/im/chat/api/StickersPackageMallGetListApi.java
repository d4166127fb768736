/*
 * Pages through the sticker sets the user does not use yet, sending the paging fields and userUid
 * as form fields. The reply is read back as StickersPackageBean rows plus paging counters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.bean.StickersPackageBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class StickersPackageMallGetListApi implements IRequestApi, IRequestType {

    /**
     * The paging ints stay 0 when their setters are not called; no range or order among them is
     * checked here.
     */
    private int pageNumber;
    private int pageSize;
    private int pageStart;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/stickersSet/findNotUseList";
    }

    public StickersPackageMallGetListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public StickersPackageMallGetListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public StickersPackageMallGetListApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    public StickersPackageMallGetListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    public static class Response {

        /**
         * Only rows has a getter. current, pages, size and total serve toString, where total
         * prints as totalCount, current as currentPage and size as pageSize.
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        private List<StickersPackageBean> rows;

        public List<StickersPackageBean> getRows() {
            return rows;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "items=" + rows +
                    ", totalCount=" + total +
                    ", currentPage=" + current +
                    ", pageSize=" + size +
                    ", pages=" + pages +
                    '}';
        }
    }
}

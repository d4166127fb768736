/*
 * Requests one page of the user's collected items from Api.collectList and models the paged reply.
 * The caller chains setters for the paging values and userUid, which go out as a JSON body.
 * Response carries the counts and a list of ItemsDTO. Each ItemsDTO is identified only by
 * collectId, so lists and sets treat two copies of an item as one. Body is a separate nested shape
 * for file details, with getters for path, size and name.
 */
package com.obsarex.base.http.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;
import java.util.Objects;

public class CollectGetListApi implements IRequestApi, IRequestType {


    /**
     * All three paging ints stay 0 when their setters are not called; this class neither checks
     * them nor relates them to each other.
     */
    private int pageNumber;

    private int pageSize;

    private int pageStart;

    private String userUid;



    public CollectGetListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public CollectGetListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public CollectGetListApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    public CollectGetListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.collectList;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    public static class Response{

        private int totalCount;
        private int currentPage;
        private int pageSize;
        private int pages;
        private List<ItemsDTO> items;

        /**
         * Returns the list as parsed, which is null when no items were set.
         */
        public List<ItemsDTO> getItems() {
            return items;
        }

        public int getTotalCount() {
            return totalCount;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "items=" + items +
                    ", totalCount=" + totalCount +
                    ", currentPage=" + currentPage +
                    ", pageSize=" + pageSize +
                    ", pages=" + pages +
                    '}';
        }

        public static class ItemsDTO {

            private String collectId;
            private String fromUid;
            private String nick;
            private String friendRemark;
            private String icon;
            private String createTime;
            private String body;
            private int ctype;
            private int mtype;

            public String getBody() {
                return body;
            }

            public String getCollectId() {
                return collectId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCtype() {
                return ctype;
            }

            public String getFromUid() {
                return fromUid;
            }

            /**
             * Equality looks at collectId alone: items with the same collectId but a different
             * body or time are equal, two null collectIds are equal, and the getClass test makes a
             * subclass instance unequal.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (obj == null || getClass() != obj.getClass()) return false;
                ItemsDTO itemsDTO = (ItemsDTO) obj;
                return Objects.equals(collectId, itemsDTO.collectId);
            }

            public String getIcon() {
                return icon;
            }

            public int getMtype() {
                return mtype;
            }

            /**
             * Prefers friendRemark and falls back to nick when the remark is null or empty; for
             * example, a remark of "" shows the nick.
             */
            public String getDisplayName(){
                return TextUtils.isEmpty(friendRemark) ? nick : friendRemark;
            }

            @Override
            public int hashCode() {
                return Objects.hash(collectId);
            }

            @Override
            public String toString() {
                return "ItemsDTO{" +
                        "collectId=" + collectId +
                        ", fromUid=" + fromUid +
                        ", nick='" + nick + '\'' +
                        ", friendRemark='" + friendRemark + '\'' +
                        ", icon='" + icon + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", body='" + body + '\'' +
                        ", ctype=" + ctype +
                        ", mtype=" + mtype +
                        '}';
            }


            /**
             * Nothing in this class fills Body from the body string; it only declares path, size,
             * name, type and ext, with getters for the first three.
             */
            public static class Body {

                private String path;
                private int size;
                private String name;
                private String type;
                private String ext;

                public String getName() {
                    return name;
                }

                public String getPath() {
                    return path;
                }

                public int getSize() {
                    return size;
                }
            }
        }
    }
}

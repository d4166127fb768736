/*
 * Request for the point changes of one month, sent with a JSON body holding year and month as
 * text; the reply lists each change with its type and gives the earned and used totals.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Lists the point changes of one month: type 9 earned by signing in, 18 deducted, 19 cleared.
 */
public class SignInGetPointRecordApi implements IRequestApi, IRequestType {

    /**
     * Year and month as text, set through chained setters.
     */
    private String year;
    private String month;

    public SignInGetPointRecordApi setYear(String year) {
        this.year = year;
        return this;
    }

    public SignInGetPointRecordApi setMonth(String month) {
        this.month = month;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/signIn/pointRecord";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * List of changes plus the month's earned and used totals, the totals as text.
     */
    public static class Response {
        /**
         * Null when the reply has no list.
         */
        private List<RecordEntity> list;
        private String earnedPoint;
        private String usedPoint;

        public List<RecordEntity> getList() {
            return list;
        }

        public String getEarnedPoint() {
            return earnedPoint;
        }

        public String getUsedPoint() {
            return usedPoint;
        }
    }

    /**
     * One point change: when it happened, its type code and its amount.
     */
    public static class RecordEntity {
        private long createTime;
        /**
         * 9, 18 or 19 as in the class comment.
         */
        private int type;
        /**
         * Amount of the change as a long.
         */
        private long point;

        public long getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public long getPoint() {
            return point;
        }
    }
}

/*
 * Describes a request with no fields that reads the group activity rules. Result is the response
 * shape, with a list of levels, a list of action scores and a daily limit, each filled from the
 * response by field name.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Reads the group activity rules: levels by score and the points each action gives.
 */
public class GroupActiveConfigurationApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return Api.groupActiveConfiguration;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Result {
        /**
         * Either list is null, not empty, when the response leaves it out.
         */
        private List<LevelsDTO> levels;
        private List<ActionsDTO> actions;
        /**
         * Stays 0 if the response omits it; this class sets no unit for it.
         */
        private int dailyLimit;

        public List<LevelsDTO> getLevels() {
            return levels;
        }

        public List<ActionsDTO> getActions() {
            return actions;
        }

        public int getDailyLimit() {
            return dailyLimit;
        }

        /**
         * A level reached from levelValue points on.
         */
        public static class LevelsDTO {
            private String name;
            /**
             * A long, so level thresholds beyond the int range still fit.
             */
            private long levelValue;

            public String getName() {
                return name;
            }

            public long getLevelValue() {
                return levelValue;
            }
        }

        /**
         * Points an action (e.g. "sendMessage") gives.
         */
        public static class ActionsDTO {
            private String action;
            private int score;

            public String getAction() {
                return action;
            }

            public int getScore() {
                return score;
            }
        }
    }
}

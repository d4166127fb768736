/*
 * Holds a DNS-over-HTTPS JSON response: a status code, the questions asked and the answers
 * received. getEQTypeData hands each question to a DnsQuestionConsumer built with this entity and
 * a result list, and collectAnswers hands each answer to a DnsAnswerConsumer. The static wrappers
 * expose collectAnswers and matchAnswerType with the same arguments those consumers are built
 * with. matchAnswerType keeps an answer's data when its record type equals the question's type.
 * Each class prints itself as a JSON-like string tagged with an @class key.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DnsAnswerConsumer;
import unnamed.DnsQuestionConsumer;

/**
 * Cloudflare DNS 响应实体类
 */
public class CfDNSEntity implements Serializable {
    /**
     * The capitalized names match the keys toString writes: Status, Answer and Question.
     */
    private int Status;
    private List<CfDNSAnswer> Answer;
    private List<CfDNSQuestion> Question;

    // 供 forEach 的 lambda 调用：若类型匹配则添加答案数据
    public static void addMatchingAnswerData(CfDNSQuestion question, List<String> result, CfDNSAnswer answer) {
        // Adds at most one entry per call; question and answer must both be non-null.
        matchAnswerType(question, result, answer);
    }

    // 静态包装方法，供 forEach 的 lambda 调用
    public static void addAnswersForQuestion(CfDNSEntity config, List<String> result, CfDNSQuestion question) {
        // Delegates to collectAnswers, which needs this entity's Answer list to be non-null.
        config.collectAnswers(result, question);
    }

    
    public static class CfDNSQuestion implements Serializable {
        private String name;
        private int type;
        
        public CfDNSQuestion(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // 构建JSON字符串
            StringBuilder sb = new StringBuilder(128);
            sb.append("{\"@class\":\"CfDNSQuestion\"");

            // The name is written between quotes as it stands, so a null name prints as "null".
            sb.append(",\"name\":\"").append(name).append("\"");
            sb.append(",\"type\":").append(type);

            sb.append("}");

            return sb.toString();
        }
    }

    public static class CfDNSAnswer implements Serializable {
        private String name;
        private int type;
        /**
         * Time-to-live as given in the response; it is stored and printed but plays no part in
         * matching.
         */
        private long TTL;
        private String data;
        
        public CfDNSAnswer(String name, int type, long TTL, String data) {
            this.name = name;
            this.type = type;
            this.TTL = TTL;
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public long getTTL() {
            return TTL;
        }

        public int getType() {
            return type;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTTL(long TTL) {
            this.TTL = TTL;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // 构建JSON字符串
            StringBuilder sb = new StringBuilder(256);
            sb.append("{\"@class\":\"CfDNSAnswer\"");

            sb.append(",\"name\":\"").append(name).append("\"");
            sb.append(",\"type\":").append(type);
            sb.append(",\"TTL\":").append(TTL);
            sb.append(",\"data\":\"").append(data).append("\"");

            sb.append("}");

            return sb.toString();
        }
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public List<CfDNSAnswer> getAnswer() {
        return Answer;
    }

    public void setAnswer(List<CfDNSAnswer> answer) {
        Answer = answer;
    }

    public List<CfDNSQuestion> getQuestion() {
        return Question;
    }

    private static void matchAnswerType(CfDNSQuestion question, List<String> result, CfDNSAnswer answer) {
        // Only record types are compared and names are ignored. Example: a type-1 question with
        // answers of types 5 and 1 keeps only the type-1 answer's data.
        if (question.getType() == answer.getType()) {
            result.add(answer.getData());
        }
    }

    private void collectAnswers(List<String> result, CfDNSQuestion question) {
        // Answer is used without a null check; getEQTypeData checks it before reaching here.
        Answer.forEach(new DnsAnswerConsumer(question, result));
    }

    public String[] getEQTypeData() {
        // Returns null when either list is null or empty, and also when nothing matched, so
        // callers never get an empty array.
        if (Question == null || Question.isEmpty()) return null;
        if (Answer == null || Answer.isEmpty()) return null;
        List<String> result = new ArrayList<>();
        // result can hold repeated data, since matchAnswerType appends without looking for
        // existing entries.
        Question.forEach(new DnsQuestionConsumer(this, result));
        return !result.isEmpty() ? result.toArray(new String[0]) : null;
    }

    public void setQuestion(List<CfDNSQuestion> question) {
        Question = question;
    }

    @Override
    public String toString() {
        // 构建JSON字符串
        StringBuilder sb = new StringBuilder(512);
        sb.append("{\"@class\":\"CfDNSEntity\"");

        sb.append(",\"Status\":").append(Status);
        // Both lists are rendered through JsonHelper.toJsonArray.
        sb.append(",\"Answer\":").append(JsonHelper.toJsonArray(Answer));
        sb.append(",\"Question\":").append(JsonHelper.toJsonArray(Question));

        sb.append("}");

        return sb.toString();
    }
}

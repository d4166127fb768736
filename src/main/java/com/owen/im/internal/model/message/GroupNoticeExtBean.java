/*
 * Plain data holders with no logic: an outer bean carrying one extra string, and a nested static
 * bean pairing content with a translated version.
 */
package com.owen.im.internal.model.message;

public class GroupNoticeExtBean {

    String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Static, so it can be created without an outer GroupNoticeExtBean instance.
     */
    public static class GroupNoticeExtInnerBean{

        private String content;
        private String translateContent;

        public String getContent() {
            return content;
        }

        public String getTranslateContent() {
            return translateContent;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTranslateContent(String translateContent) {
            this.translateContent = translateContent;
        }
    }
}

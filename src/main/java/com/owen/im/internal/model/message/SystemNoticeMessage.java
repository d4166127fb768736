/*
 * Plain holder for a notice's title, body text and images string, copied from a NoticeMessage
 * protobuf by from(); it keeps no reference to the protobuf, and setters change only this object.
 */
package com.owen.im.internal.model.message;

import com.owen.im.proto.message.NoticeMessage;

public class SystemNoticeMessage {
    private String notice;
    private String title;
    private String images;

    public SystemNoticeMessage() {
    }

    /**
     * Parameters come in the order title, notice, images, which differs from the field order;
     * from() passes them in the constructor's order.
     */
    public SystemNoticeMessage(String title, String notice, String images) {
        this.notice = notice;
        this.title = title;
        this.images = images;
    }

    public static SystemNoticeMessage from(NoticeMessage src) {
        // src must be non-null; the protobuf getters give an empty string for unset fields, so no
        // field set here is null.
        return new SystemNoticeMessage(src.getTitle(), src.getNotice(), src.getImages());
    }

    public String getImages() {
        return images;
    }

    public String getNotice() {
        return notice;
    }

    public String getTitle() {
        return title;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SystemNoticeMessage{" +
                "notice='" + notice + '\'' +
                ", title='" + title + '\'' +
                ", images='" + images + '\'' +
                '}';
    }
}

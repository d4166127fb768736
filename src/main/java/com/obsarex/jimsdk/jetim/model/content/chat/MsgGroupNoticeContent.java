/*
 * Holds a group announcement shown in chat: its text, a translated copy, a notice id and an ext
 * string, plus an extContent value exposed through getExtContent. After the base element type, the
 * parcel carries only four strings: content, translation, id and ext.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;

public class MsgGroupNoticeContent extends MsgBaseContent implements Parcelable {
    // 公告扩展内容
    private String extContent;

    private String content;
    //原始文本翻译
    private String contentTranslate;
    private String NoticeId;
    private String ext;

    public MsgGroupNoticeContent() {
    }

    public MsgGroupNoticeContent(Parcel src) {
        super(src);
        // Reads the four strings in the order writeToParcel writes them: content,
        // contentTranslate, NoticeId, ext.
        content = src.readString();
        contentTranslate = src.readString();
        NoticeId = src.readString();
        ext = src.readString();
    }

    /**
     * Notices have no attached file, so the path accessors return null.
     */
    @Override
    public String getOriginPath() {
        return null;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public String getPreviewPath() {
        return null;
    }

    @Override
    public String getQuoteText() {
        // Every notice quotes as the same localized label, whatever its content.
        return StringUtils.getString(R.string.chat_quote_content_group_notice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getContentTranslate() {
        return contentTranslate;
    }

    public String getNoticeId() {
        return NoticeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTranslate(String contentTranslate) {
        this.contentTranslate = contentTranslate;
    }

    public void setNoticeId(String noticeId) {
        NoticeId = noticeId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.contentTranslate);
        dest.writeString(this.NoticeId);
        dest.writeString(this.ext);
    }

    public static final Parcelable.Creator<MsgGroupNoticeContent> CREATOR = new Parcelable.Creator<MsgGroupNoticeContent>() {
        @Override
        public MsgGroupNoticeContent createFromParcel(Parcel source) {
            return new MsgGroupNoticeContent(source);
        }

        @Override
        public MsgGroupNoticeContent[] newArray(int size) {
            return new MsgGroupNoticeContent[size];
        }
    };

    public String getExtContent() {
        return extContent;
    }
}

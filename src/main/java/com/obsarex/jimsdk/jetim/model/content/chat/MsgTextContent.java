/*
 * Represents a text message: the text, merged forwarded text, at-mention data kept both as a JSON
 * object string and as a list of AtUser, server and local translations, and the URLs found in the
 * text. parse rebuilds an instance from JSON with Gson, then derives the AtUser list and the URLs.
 * create and createWithAt build outgoing content and fill the URL list last, once the text is
 * final. The getters pick between the text and the two translations in different orders, and the
 * parcel methods move every field in one fixed order.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obsarex.jimsdk.jetim.utils.AtMessageExtUtil;
import com.obsarex.jimsdk.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.owen.im.internal.model.message.at.AtUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文本内容
 */
public class MsgTextContent extends MsgBaseContent implements Parcelable {

    private String mContent;//文本消息
    private String mForwardContent;//转发的合并消息
    /**
     * A JSON object string such as {"u1":"Tom"}; parse turns each key and value pair into an
     * AtUser.
     */
    private String mAtInfo;//文本中包含@用户，其中key为用户id，value为用户昵称
    private String translate;
    private String translateLocal;
    private List<String> mUrls;
    private List<AtUser> mAtUsers;

    public MsgTextContent(Parcel in) {
        super(in);
        this.mContent = in.readString();
        this.mForwardContent =in.readString();
        this.mAtInfo = in.readString();
        this.translate = in.readString();
        this.translateLocal = in.readString();
        this.mAtUsers = in.createTypedArrayList(AtUser.CREATOR);
        this.mUrls = in.createStringArrayList();
    }

    public static final Creator<MsgTextContent> CREATOR = new Creator<MsgTextContent>() {
        @Override
        public MsgTextContent createFromParcel(Parcel in) {
            return new MsgTextContent(in);
        }

        @Override
        public MsgTextContent[] newArray(int size) {
            return new MsgTextContent[size];
        }
    };

    /**
     * Gson fills fields by their Java names, so the JSON keys must be mContent, mAtInfo and so on.
     * The AtUser list is rebuilt only when the at string is longer than two characters, so "" and
     * "{}" are skipped, while {"u1":"Tom"} yields one AtUser("u1","Tom").
     */
    public static MsgTextContent parse(String msg){
        Gson gson = new Gson();
        MsgTextContent textMsgContent = gson.fromJson(msg, MsgTextContent.class);
        if (textMsgContent.getAtInfo().length() > 2) {
            List<AtUser> atUsers = new ArrayList<>();
            try {
                JsonObject members = gson.fromJson(textMsgContent.getAtInfo(), JsonObject.class);
                for (Map.Entry<String, JsonElement> set : members.entrySet()) {
                    String key = set.getKey();
                    String value = set.getValue().getAsString();
                    atUsers.add(new AtUser(key, value));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            textMsgContent.setAtUsers(atUsers);
        }
        // URLs are always recomputed from the text, which replaces any list the JSON carried.
        List<String> urls = StringUtils.extractUrls(textMsgContent.getContent());
        textMsgContent.setUrls(urls);
        return textMsgContent;
    }

    public static MsgTextContent create(String content, ArrayList<HashMap<String, Object>> users) {
        return createWithAt(content, users, null);
    }


    /**
     * With no users, the at string becomes "{}" and the text is stored as given. Otherwise,
     * content and users are handed to AtMessageExtUtil.fillAtContent. A translation is stored only
     * when non-empty, so an empty one leaves translate null. URLs are extracted last, from
     * getContent, so they come from the final text.
     */
    public static MsgTextContent createWithAt(String content, ArrayList<HashMap<String, Object>> users, String tanslate) {
        MsgTextContent textMsgContent = new MsgTextContent();
        if (users == null || users.isEmpty()){
            textMsgContent.setAtInfo("{}");
            textMsgContent.setContent(content);
        } else {
            AtMessageExtUtil.fillAtContent(textMsgContent, content, users);
        }
        if(!TextUtils.isEmpty(tanslate)){
            textMsgContent.setTranslate(tanslate);
        }
        List<String> urls = StringUtils.extractUrls(textMsgContent.getContent());
        textMsgContent.setUrls(urls);
        return textMsgContent;
    }

    public MsgTextContent() {
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public String getOriginPath() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the raw field, so the result can be null where getContent would give "".
     */
    @Override
    public String getQuoteText() {
        return mContent;
    }

    @Override
    public String getPreviewPath() {
        return null;
    }

    public String getAtInfo() {
        return mAtInfo == null ? "" : mAtInfo;
    }

    public List<AtUser> getAtUsers() {
        return mAtUsers;
    }

    public String getContent() {
        return mContent == null ? "" : mContent;
    }

    /**
     * Prefers translate. Otherwise it shows the text with every double quote removed, e.g. say
     * "hi" becomes say hi. Returns "" when both are empty.
     */
    public String getDisplayTranslate(){
        String displayText = "";
        if(!TextUtils.isEmpty(translate)){
            displayText = translate;
        } else if (!TextUtils.isEmpty(mContent)){
            displayText = mContent.replaceAll("\"","");
        }
        return displayText;
    }

    /**
     * The order is local translation, then translate, then the original text, which may be null.
     */
    public String getBestText(){
        if (!TextUtils.isEmpty(translateLocal)) {
            return translateLocal;
        } else if (!TextUtils.isEmpty(translate)) {
            return translate;
        } else {
            return mContent;
        }
    }

    /**
     * Unlike getBestText, this never falls back to the text, so it can return null or "".
     */
    public String getTranslateOrLocal(){
        if (!TextUtils.isEmpty(translateLocal)) {
            return translateLocal;
        }
        return translate;
    }

    public String getTranslate() {
        return translate == null ? "" : translate;
    }

    public String getTranslateLocal() {
        return translateLocal;
    }

    public List<String> getUrls() {
        return mUrls;
    }

    @Override
    public String toString() {
        return "MsgTextContent{" +
                "mContent='" + mContent + '\'' +
                "mForwardContent='" + mForwardContent + '\'' +
                ", mAtInfo='" + mAtInfo + '\'' +
                ", translate='" + translate + '\'' +
                ", translateLocal='" + translateLocal + '\'' +
                ", mAtUsers=" + mAtUsers +
                ", mUrls=" + mUrls +
                '}';
    }

    public void setAtInfo(String atInfo) {
        mAtInfo = atInfo;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        mAtUsers = atUsers;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setTranslateLocal(String translateLocal) {
        this.translateLocal = translateLocal;
    }

    public void setUrls(List<String> urls) {
        mUrls = urls;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order, including the AtUser list before the
        // URL list.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mContent);
        dest.writeString(this.mForwardContent);
        dest.writeString(this.mAtInfo);
        dest.writeString(this.translate);
        dest.writeString(this.translateLocal);
        dest.writeTypedList(this.mAtUsers);
        dest.writeStringList(this.mUrls);
    }
}

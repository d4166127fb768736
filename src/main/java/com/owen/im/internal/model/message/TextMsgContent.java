/*
 * Text message content: the text, an @-mention map serialised as a JSON string, and optional
 * remote and local translations. Gson writes and reads the non-transient fields, while the parsed
 * mention list and the links found in the text are transient and must be rebuilt: from() derives
 * them after parsing JSON, and obtain() after handling the mentions. Display getters choose
 * between the translations and the original text in fixed orders of preference.
 */
package com.owen.im.internal.model.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.owen.im.internal.model.message.at.AtUser;
import com.owen.im.internal.tool.AtMessageUtil;
import com.owen.im.internal.tool.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class TextMsgContent extends MsgContent {
    private String mContent;
    //@信息 json <uid,显示内容>
    private String mAtInfo;
    private String translate;//基于 content 的翻译 可为空
    private String translateLocal;//本地的翻译

    /**
     * Transient, so never read from JSON; from() fills it only when the at-info holds at least one
     * entry, otherwise it stays null.
     */
    private transient List<AtUser> mAtUsers;
    private transient List<String> mUrls;//从内容中提取到的 链接集合


    public TextMsgContent() {
    }

    public static TextMsgContent from(String rawString) {
        // rawString is a JSON object. Gson returns null for empty input, which gives an empty content.
        TextMsgContent textContent = new Gson().fromJson(rawString, TextMsgContent.class);
        // Guarantees a non-null object, so the getters below see empty strings instead of failing.
        if (textContent == null) {
            textContent = new TextMsgContent();
        }

        // A length over 2 skips null, empty and the empty object "{}", so mAtUsers stays null
        // rather than becoming an empty list for those.
        if (textContent.getAtInfo().length() > 2) {
            List<AtUser> atUsers = new ArrayList<>();
            try {
                // Each key is taken as a uid and each value read as display text, e.g.
                // {"u1":"@a","u2":"@b"} gives two AtUser entries; a value that is not a primitive
                // makes getAsString throw, and the catch keeps only the users added before it.
                JsonObject jsonObject = new Gson().fromJson(textContent.getAtInfo(), JsonObject.class);
                for (Map.Entry<String, JsonElement> jsonMap : jsonObject.entrySet()) {
                    atUsers.add(new AtUser(jsonMap.getKey(), jsonMap.getValue().getAsString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            textContent.setAtUsers(atUsers);
        }
        // getContent turns null content into an empty string before the links are extracted.
        textContent.setUrls(StringUtils.extractUrls(textContent.getContent()));

        return textContent;
    }

    public static TextMsgContent obtain(String content) {
        return TextMsgContent.obtain(content, null);
    }

    /**
     * With no mentions the content is stored as given and the at-info set to an empty JSON object;
     * otherwise applyAtUsers receives the object, the raw content and the mention results, and the
     * content it leaves is what link extraction below reads.
     */
    public static TextMsgContent obtain(String content, ArrayList<HashMap<String, Object>> atInfoResults) {

        TextMsgContent textMsgContent = new TextMsgContent();
        if (atInfoResults == null || atInfoResults.isEmpty()) {//无@
            // "{}" has length 2, so a later from() on this content skips parsing mentions.
            textMsgContent.setAtInfo("{}");
            textMsgContent.setContent(content);
        } else {
            AtMessageUtil.applyAtUsers(textMsgContent, content, atInfoResults);
        }

        textMsgContent.setUrls(StringUtils.extractUrls(textMsgContent.getContent()));
        return textMsgContent;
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
     * Preference is local translation, then remote translation, then the raw mContent, which can
     * be null because the null-safe getter is not used. Example: translate "x" and translateLocal
     * empty gives "x".
     */
    public String getRealShowContent() {
        if (!TextUtils.isEmpty(translateLocal))
            return translateLocal;
        if (!TextUtils.isEmpty(translate))
            return translate;
        return mContent;
    }

    public String getTranslate() {
        return translate == null ? "" : translate;
    }

    /**
     * Unlike getRealShowContent this ignores the local translation and can return a null mContent.
     */
    public String getTopMsgContent() {
        return TextUtils.isEmpty(translate) ? mContent : translate;
    }

    /**
     * Falls back to translate as stored, so the result can be null when neither translation is
     * set.
     */
    public String getRealShowTranslate() {
        return !TextUtils.isEmpty(translateLocal) ? translateLocal : translate;
    }


    public String getTranslateLocal() {
        return translateLocal;
    }

    public List<String> getUrls() {
        return mUrls;
    }

    public void setAtInfo(String atInfo) {
        mAtInfo = atInfo;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        this.mAtUsers = atUsers;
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
        this.mUrls = urls;
    }

    @Override
    public String toString() {
        return "TextMsgContent{" +
                "mContent='" + mContent + '\'' +
                ", mAtInfo='" + mAtInfo + '\'' +
                ", translate='" + translate + '\'' +
                ", translateLocal='" + translateLocal + '\'' +
                ", mAtUsers=" + mAtUsers +
                ", mUrls=" + mUrls +
                '}';
    }
}

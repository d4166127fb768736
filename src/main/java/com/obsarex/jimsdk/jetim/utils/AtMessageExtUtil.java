/*
 * Helpers for mention text. fillAtContent writes a text body and stores its mentions twice, as a
 * JSON object of uid to name and as an AtUser list. getDisplayText reads a model's text with null
 * and non-text bodies giving "". replaceAtUser swaps raw mentions in a spannable one call at a
 * time, and marks each replaced mention with an atUid annotation so the next call resumes after
 * it.
 */
package com.obsarex.jimsdk.jetim.utils;

import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.google.gson.JsonObject;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.owen.im.internal.model.message.at.AtUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ 消息工具：@ 信息为 JSON 对象，键为用户 id，值为昵称
 */
public class AtMessageExtUtil {

    /**
     * 写入文本与 @ 信息；users 的每项含 uid 与 name
     */
    public static void fillAtContent(MsgTextContent textMsgContent, String content, ArrayList<HashMap<String, Object>> users) {
        JsonObject atInfo = new JsonObject();
        List<AtUser> atUsers = new ArrayList<>();
        for (HashMap<String, Object> user : users) {
            String uid = String.valueOf(user.get("uid"));
            // String.valueOf turns a missing uid or name into the text "null"; a repeated uid
            // overwrites its JSON entry but still adds a second AtUser.
            String name = String.valueOf(user.get("name"));
            atInfo.addProperty(uid, name);
            atUsers.add(new AtUser(uid, name));
        }
        textMsgContent.setContent(content);
        textMsgContent.setAtInfo(atInfo.toString());
        textMsgContent.setAtUsers(atUsers);
    }

    /**
     * 文本消息显示的内容
     */
    public static String getDisplayText(MessageModel message) {
        if (message.getMessageTypeBaseModel() instanceof MsgTextContent) {
            String content = ((MsgTextContent) message.getMessageTypeBaseModel()).getContent();
            return content == null ? "" : content;
        }
        return "";
    }

    /**
     * 把文本中下一个 @ 提及（@ 到空格或结尾）替换为 replacement，返回其位置；没有时返回 -1。
     * 按 @ 用户的顺序逐个调用。
     */
    public static int replaceAtUser(SpannableStringBuilder text, String replacement, String uid) {
        String s = text.toString();
        // The search resumes after the furthest annotated mention, so an @ inside an earlier
        // replacement is not matched again. Example: with "@Ann", "hi @a @b" becomes "hi @Ann @b"
        // with 3..7 marked, and the next call starts at 7 and finds the @ at 8.
        int from = 0;
        for (Annotation a : text.getSpans(0, text.length(), Annotation.class)) {
            if ("atUid".equals(a.getKey())) {
                from = Math.max(from, text.getSpanEnd(a));
            }
        }
        int start = s.indexOf('@', from);
        if (start < 0) {
            return -1;
        }
        int end = s.indexOf(' ', start);
        if (end < 0) {
            end = s.length();
        }
        text.replace(start, end, replacement);
        // An empty replacement deletes the mention and adds no annotation, so the next call
        // resumes from the end of the last annotated mention.
        if (replacement.length() > 0) {
            text.setSpan(new Annotation("atUid", uid), start, start + replacement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return start;
    }
}

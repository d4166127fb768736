/*
 * Converts chat text between its editable form and a stored form in which each mention is a user
 * id wrapped in vertical-tab characters. applyAtUsers builds the stored form and fills the mention
 * list and JSON map on a TextMsgContent. getDisplayText reverses it for display: it picks the
 * original or translated text, then replaces each tagged id with an @ name through replaceAtTag.
 */
package com.owen.im.internal.tool;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.model.message.at.AtUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtMessageUtil {

    public static void applyAtUsers(TextMsgContent textMsgContent, String content, ArrayList<HashMap<String, Object>> atUserMaps) {
        StringBuilder atTextBuilder = new StringBuilder(content);
        //对获取的@信息数据进行排序
        Collections.sort(atUserMaps, (x, y) -> compareByStart((HashMap) x, (HashMap) y));
        HashMap<String, String> keyValues = new HashMap<>();
        String uid = null;
        String name = null;
        int start, end, length;
        List<AtUser> atUsers = new ArrayList<>();
        for (HashMap<String, Object> element : atUserMaps) {
            uid = (String) element.get("uid");
            name = (String) element.get("name");
            start = (int) element.get("start");
            end = (int) element.get("end");
            length = (int) (element.get("length"));
            String atTag = (char) 0x000b + uid + (char) 0x000b;
            atTextBuilder.replace(start, end, atTag);
            // Drops the first character of the name. A repeated uid keeps only its last nickname
            // in the JSON map but gets one AtUser per mention.
            String nick = name.substring(1);
            keyValues.put(uid,nick);
            atUsers.add(new AtUser(uid,nick));
        }
        textMsgContent.setAtUsers(atUsers);
        textMsgContent.setAtInfo(new Gson().toJson(keyValues));
        textMsgContent.setContent(atTextBuilder.toString());
    }

    public static String getShowContent(boolean targetTrue, TextMsgContent textMsgContent){
        if (targetTrue) {
            return textMsgContent.getContent();
        } else {
            // getRealShowContent is used only when the content differs from its translation.
            if (textMsgContent.getContent().equals(textMsgContent.getTranslate())) {
                return textMsgContent.getContent();
            } else {
                return textMsgContent.getRealShowContent();
            }
        }
    }

    /**
     * Never returns 0; a smaller start sorts later, which gives descending order.
     */
    public static int compareByStart(HashMap a, HashMap b) {
        if ((int) a.get("start") < (int) b.get("start")) {
            return 1;
        }
        return -1;
    }


    /**
     * 特殊字符移除
     * 匹配\v at.getUid() \v 并将他们替换成要展示的内容
     *
     * @param content
     * @param showAt  显示的什么
     * @param uid     对应要替换的id
     */
    public static void replaceAtTag(SpannableStringBuilder content, CharSequence showAt, String uid) {
        Pattern pattern = Pattern.compile("\\v(" + uid + ")\\v");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            content.replace(start, end, "");
            content.insert(start, showAt);
            // The builder changed, so matching restarts from the beginning; the loop ends when no
            // tag for this uid is left, so every occurrence is replaced.
            matcher = pattern.matcher(content);
        }
    }

    public static String getDisplayText(MsgBean message, String mChatIdBuilder, boolean translate, String newName, boolean realShowContent) {
        TextMsgContent textMsgContent = message.getTextMsgContent();
        if (textMsgContent == null) {
            return "";
        }
        //空代表无@人员
        if (textMsgContent.getAtUsers() == null || textMsgContent.getAtUsers().isEmpty()) {
            if (realShowContent) {
                return textMsgContent.getContent();
            } else {
                if (textMsgContent.getContent().equals(textMsgContent.getTranslate())) {
                    return textMsgContent.getContent();
                } else {
                    return textMsgContent.getRealShowContent();
                }
            }
        } else {
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(getShowContent(realShowContent,textMsgContent));
            try {
                for (AtUser at : textMsgContent.getAtUsers()) {
                    String showName = "@" + at.getName(); //默认旧名称 后续修改如果是自己 则是新名称
                    // Only when translating and the mention's uid equals mChatIdBuilder does a
                    // non-empty newName replace the stored name.
                    if (translate && mChatIdBuilder.equals(at.getUid())) {
                        if (!TextUtils.isEmpty(newName)) {
                            showName = "@" + newName;
                        }
                    }
                    replaceAtTag(spannableBuilder, showName, at.getUid());
                }
            } catch (Exception e) {
                // On failure the text comes back with only the mentions replaced so far.
                e.printStackTrace();
            }
            return spannableBuilder.toString();
        }
    }


}

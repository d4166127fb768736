/*
 * Shows a group notice message as one line of text, picking a translation that matches the device
 * locale. The constructor binds the shared row views and adds an emoji filter to the notice text.
 * It also registers a MessageGroupNoticeHandler for the given type and chat kind, unless one is
 * already registered. bindNoticeContent puts the result of getNoticeText into contentView. Long
 * presses are bound on a separate area rather than on the text, and selection mode is always
 * turned off for these rows.
 */
package com.obsarex.im.chat.viewholder;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageGroupNoticeHandler;
import com.obsarex.im.chat.utils.TranslateLanguageHelper;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGroupNoticeContent;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.owen.im.internal.model.message.GroupNoticeExtBean;

import java.util.Locale;

public class MessageGroupNoticeHolder extends BaseMessageHolder{
    public TextView contentView;
    public View longClickArea;

    public MessageGroupNoticeHolder(@NonNull View itemView, boolean self,int type,boolean isGroup) {
        super(itemView,self);
        this.selectable = isGroup;
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        dateText = itemView.findViewById(R.id.tv_time);
        subText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleText = itemView.findViewById(R.id.item_message_text_role);
        bannerText = itemView.findViewById(R.id.tv_role_name);
        statusImage = itemView.findViewById(R.id.item_message_text_status_iv);
        contentView = itemView.findViewById(R.id.tv_notice_content);
        longClickArea = itemView.findViewById(R.id.area_long_click);

        avatarImage = itemView.findViewById(R.id.item_message_text_avatar);

        // The filter is set before any text is, so every later setText on contentView passes
        // through it.
        contentView.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});

        // Handlers are keyed by both type and isGroup, so a private-chat holder and a group-chat
        // holder of the same type each register their own handler.
        if (!MessageHandlerUtils.containsHandler(type, isGroup)){
            MessageHandlerUtils.registerHandler(type,new MessageGroupNoticeHandler(type), isGroup);
        }
    }

    @Override
    public void setSelectMode(boolean isSelected) {
        // The argument is ignored, so notice rows always end up in the non-selected state.
        super.setSelectMode(false);
    }

    public void bindNoticeContent(MessageModel event){
        CharSequence charSequence = getNoticeText(event);
        contentView.setText(charSequence + "");
    }


    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // The long press is attached to longClickArea instead of contentView, so that area is the
        // press target for the whole notice.
        bindItemLongClick(longClickArea, position);
    }

    /**
     * Order of resolution: extContent is parsed as GroupNoticeExtInnerBean, whose translate
     * content becomes the translation JSON, or whose plain content is returned when that is empty.
     * If parsing fails, the raw extContent is returned unless contentTranslate holds translations.
     * The JSON is then read as a language-code map and looked up by locale key, then a fallback
     * key, then "en". The result is "" when event or its content is null.
     */
    public final String getNoticeText(MessageModel event){
        String string = "";
        if (event != null && event.getMessageTypeBaseModel() != null){
            MsgGroupNoticeContent contentModel = (MsgGroupNoticeContent) event.getMessageTypeBaseModel();
            String translations = contentModel.getContentTranslate();
            String extContent = contentModel.getExtContent();
            try {
                // Gson returns null for a null or empty string, so the next line then throws and
                // control moves to the catch below, with translations still holding
                // contentTranslate.
                GroupNoticeExtBean.GroupNoticeExtInnerBean groupNoticeExtBean = GsonFactory.getSingletonGson().fromJson(extContent, GroupNoticeExtBean.GroupNoticeExtInnerBean.class);
                translations = groupNoticeExtBean.getTranslateContent();
                if (TextUtils.isEmpty(translations)){
                    return groupNoticeExtBean.getContent();
                }
            } catch (Exception e) {
                // Here translations still holds contentTranslate, and only when that is empty does
                // the unparsed extContent become the result.
                if (TextUtils.isEmpty(translations)){
                    return extContent;
                }
            }
            try {
                Gson gson = new Gson();
                // The expected shape is a flat JSON object from language code to text, for example
                // {"en":"Hello","no":"Hei"}; anything else throws into the catch below.
                LinkedTreeMap<String, String> map = gson.fromJson(translations, new TypeToken<LinkedTreeMap<String,String>>(){}.getType());
                if (map != null) {
                    String country = Locale.getDefault().getCountry();
                    String language = Locale.getDefault().getLanguage();
                    String localeKey = TranslateLanguageHelper.getLanguageCode(country, language);
                    // For Chinese the general code is replaced: a tag of four or more characters
                    // is cut to its first two, so "zh-CN" becomes "zh", and getZhLanguageCode maps
                    // that to the key used in the map.
                    if ("zh".equals(language)) {
                        Locale locale = Locale.getDefault();
                        String languageTag = locale.toLanguageTag();
                        if (languageTag.length() >= 4) {
                            languageTag = languageTag.substring(0, 2);
                        }
                        localeKey = TranslateLanguageHelper.getZhLanguageCode(languageTag);
                    }
                    // An empty localeKey skips the locale lookup and goes straight to the "en"
                    // fallback.
                    if (!TextUtils.isEmpty(localeKey)) {
                        //1、同语言下国或区别不同，取对应国或区别的名称，如：zh-CN、zh-TW
                        string = map.get(localeKey);
                        //2、部分语言取不到时使用备用的键
                        switch (localeKey) {
                            // Only the "no" and "lb" keys have a second key to try, and only when
                            // the first lookup gave null or an empty string.
                            case "no"://挪威语
                                if (TextUtils.isEmpty(string)) {
                                    string = map.get("nor");
                                }
                                break;
                            case "lb"://卢森堡
                                if (TextUtils.isEmpty(string)) {
                                    string = map.get("lbb");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    //做“en”兜底显示
                    if (TextUtils.isEmpty(string)) {
                        string = map.get("en");
                    }
                }
            } catch (Exception e) {
                // Parse or lookup failures are swallowed, so string keeps whatever it held, which
                // is "" if nothing was found yet.
                e.getMessage();
            }
        }
        return string;
    }
}

package com.obsarex.jimsdk.jetim.utils;

import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.owen.im.internal.connect.core.model.MessageType;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 消息（MsgBean）与界面消息（MessageModel）互转；MessageModel 保留其来源 MsgBean
 */
public class OIMMsgBeanConverterUtils {

    public static MessageModel toMessageModel(MsgBean bean) {
        if (bean == null) {
            return null;
        }
        MessageModel model = new MessageModel();
        model.setMsgBean(bean);
        model.setChatId(bean.getTargetId());
        model.setChatType(bean.getMessage_mode());
        model.setClientSeq(bean.getClientSeq());
        model.setsMsgId(bean.getsMsgId());
        model.setSenderId(bean.getFromRealUid());
        model.setFromUid(bean.getFromUid());
        model.setFromRealUid(bean.getFromRealUid());
        model.setSenderNickName(bean.getFromNickName());
        model.setSenderAvatar(bean.getFromAvatar());
        model.setRoleName(bean.getRoleName());
        model.setRoleNameEn(bean.getRoleNameEn());
        model.setMsgTime(bean.getLocalSendTime());
        model.setMsgStatus(bean.getSendStatus());
        model.setMessageType(bean.getMessageType());
        model.setDisplayType(bean.getDisplayType());
        model.setMeSend(bean.isMeSend());
        model.setRead(bean.isRead());
        model.setTranslateStatus(bean.getTranslateStatus());
        model.setQuoteID(bean.getQuoteID());
        model.setGroupMemberRole(bean.getGroupMemberRole());
        model.setActivityScore(bean.getActivityScore());
        model.setDailyScore(bean.getDailyScore());
        model.setSendReadCount(bean.getSendReadCount());
        model.setSendTotalCount(bean.getSendTotalCount());
        model.setUploadFileStatus(bean.getUploadFileStatus());
        model.setFromStatusDisabled(bean.getFromDisableStatus() == 4);
        model.setMessageTypeBaseModel(toContent(bean));
        return model;
    }

    public static List<MessageModel> toMessageModels(List<MsgBean> beans) {
        List<MessageModel> models = new ArrayList<>();
        if (beans != null) {
            for (MsgBean bean : beans) {
                MessageModel model = toMessageModel(bean);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * 取消息对应的 MsgBean（没有时按内容新建），并写回界面上会改变的字段
     */
    public static MsgBean toMsgBean(MessageModel model) {
        if (model == null) {
            return null;
        }
        MsgBean bean = model.getMsgBean();
        if (bean == null) {
            MsgBaseContent content = model.getMessageTypeBaseModel();
            if (content instanceof MsgTextContent) {
                MsgTextContent text = (MsgTextContent) content;
                TextMsgContent textMsgContent = TextMsgContent.obtain(text.getContent());
                textMsgContent.setAtInfo(text.getAtInfo());
                textMsgContent.setAtUsers(text.getAtUsers());
                bean = MsgBean.obtainTextMsg(model.getChatId(), model.getChatType(), textMsgContent);
            } else {
                bean = new MsgBean(model.getDisplayType());
                bean.setTargetId(model.getChatId());
                bean.setChatType(model.getChatType());
                if (content != null) {
                    bean.setLocalFilePath(content.getLocalPath());
                    bean.setLocalFileThumbPath(content.getPreviewPath());
                }
            }
            bean.setMessageType(model.getMessageType());
            bean.setMeSend(model.isMeSend());
            bean.setFromUid(model.getFromUid());
            bean.setFromRealUid(model.getSenderId());
            bean.setFromNickName(model.getSenderNickName());
            bean.setFromAvatar(model.getSenderAvatar());
            model.setMsgBean(bean);
        }
        if (model.getClientSeq() != null) {
            bean.setClientSeq(model.getClientSeq());
        } else {
            model.setClientSeq(bean.getClientSeq());
        }
        if (model.getMsgTime() > 0) {
            bean.setLocalSendTime(model.getMsgTime());
        }
        bean.setsMsgId(model.getsMsgId());
        bean.setSendStatus(model.getMsgStatus());
        bean.setRead(model.isRead());
        bean.setTranslateStatus(model.getTranslateStatus());
        bean.setQuoteID(model.getQuoteID());
        return bean;
    }

    public static List<MsgBean> toMsgBeans(List<MessageModel> models) {
        List<MsgBean> beans = new ArrayList<>();
        if (models != null) {
            for (MessageModel model : models) {
                beans.add(toMsgBean(model));
            }
        }
        return beans;
    }

    /**
     * 文本类消息的内容
     */
    private static MsgBaseContent toContent(MsgBean bean) {
        if (bean.getMessageType() != MessageType.TYPE_TEXT && bean.getMessageType() != MessageType.TYPE_AT) {
            return null;
        }
        TextMsgContent text = bean.getTextMsgContent() != null ? bean.getTextMsgContent() : TextMsgContent.from(bean.getContent());
        if (text == null) {
            return null;
        }
        MsgTextContent content = new MsgTextContent();
        content.setContent(text.getContent());
        content.setAtInfo(text.getAtInfo());
        content.setAtUsers(text.getAtUsers());
        content.setTranslate(text.getTranslate());
        content.setUrls(text.getUrls());
        return content;
    }
}

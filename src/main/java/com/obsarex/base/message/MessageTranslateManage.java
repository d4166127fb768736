package com.obsarex.base.message;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.ArrayMap;
import android.util.Pair;

import com.obsarex.base.helper.TextFilter;
import com.obsarex.base.message.listener.MessageTranslateStatusListener;
import com.obsarex.base.translate.TranslateEntity;
import com.obsarex.base.translate.TranslateManager;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.MessageTempEntity;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.obsarex.jimsdk.jetim.utils.AtMessageExtUtil;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.google.gson.Gson;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.listener.PreprocessingCallback;
import com.owen.im.internal.model.message.at.AtUser;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageTranslateManage {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<MessageTranslateStatusListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, TranslateMsgEntity> pendingTranslations = new ConcurrentHashMap<>();
    public final Map<String, TranslateMsgEntity> translatingMessages = new ConcurrentHashMap<>();
    public TranslateEntity translateEntity;
    public TranslateManager.TranslateContentCallback contentCallback = new TranslateManager.TranslateContentCallback() {
        @Override
        public void onFailure(String msgId, Exception exception) {
            TranslateMsgEntity pendingRecord = pendingTranslations.remove(msgId);
            if (pendingRecord != null) {
                markMessageFailed(pendingRecord.getModel(), exception);
                postStatusChange(pendingRecord.getModel(), 3, 4);
                return;
            }
            TranslateMsgEntity translatingRecord = translatingMessages.remove(msgId);
            if (translatingRecord != null) {
                markTranslateFailed(translatingRecord.getModel(), exception);
                postModelChange(translatingRecord.getModel());
            }
        }

        @Override
        public void onSuccess(String msgId, String translateResult) {
            TranslateMsgEntity pendingRecord = pendingTranslations.remove(msgId);
            if (pendingRecord != null) {
                saveTranslatedText(pendingRecord.getModel(), pendingRecord.decorateText(translateResult));
                postStatusChange(pendingRecord.getModel(), 2, 2);
                return;
            }
            TranslateMsgEntity translatingRecord = translatingMessages.remove(msgId);
            if (translatingRecord != null) {
                sendTranslatedText(translatingRecord.getModel(), translatingRecord.decorateText(translateResult));
                postModelChange(translatingRecord.getModel());
            }
        }

        @Override
        public void onResultError(String msgId, ResultException exception) {
            TranslateMsgEntity pendingRecord = pendingTranslations.remove(msgId);
            if (pendingRecord != null) {
                markMessageFailed(pendingRecord.getModel(), exception);
                postTranslateResult(pendingRecord.getModel(), 3, exception.getHttpData().getCode(), exception.getHttpData().getMsg());
                return;
            }
            TranslateMsgEntity translatingRecord = translatingMessages.remove(msgId);
            if (translatingRecord != null) {
                markTranslateFailed(translatingRecord.getModel(), exception);
                postTranslateError(translatingRecord.getModel(), exception.getHttpData().getCode(), exception.getHttpData().getMsg());
            }
        }
    };

    public PreprocessingCallback preprocessCallback;
    private final Map<String, PreprocessingCallback> preprocessCallbacks = new ConcurrentHashMap<>();

    private MessageTranslateManage() {
        TranslateManager.getInstance().setContentCallback(contentCallback);
    }

    public static MessageTranslateManage getInstance() {
        return InstanceHolder.INSTANCE;  // 延迟加载单例
    }

    public void addListener(MessageTranslateStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageTranslateStatusListener listener) {
        listeners.remove(listener);
    }

    public void translateMessage(String fromLang, String toLang, MessageModel message, boolean persist, boolean forcePublicSetting) {
        if (!SpManager.translateSwitch) return;
        loadTranslateEntity(fromLang, toLang);
        if (translateEntity == null) return;
        if (forcePublicSetting && !translateEntity.isOpenTranslate()) return;
        beginTranslation(fromLang, message, translateEntity, persist);
    }

    public void retranslateMessage(String originalLang, MessageModel message, TranslateEntity entity, PreprocessingCallback callback) {
        if (!SpManager.translateSwitch) return;
        int type = message.getMessageType();
        boolean isText = type == 0 || type == 10 || type == 500;
        if (!isText || message.getTranslateStatus() != 1) return;

        addPendingTranslation(message.getClientSeq(), message);

        TranslateMsgEntity record = TranslateMsgEntity.fromMessage(message);

        DbManager.getInstance().getMessageTempManager().insertMessageTemp(new MessageTempEntity(message.getChatId(), message.getClientSeq()));

        preprocessCallback = callback;
        if (callback != null) {
            preprocessCallbacks.put(message.getClientSeq(), callback);
        } else {
            preprocessCallbacks.remove(message.getClientSeq());
        }
        if (record != null) {
            TranslateManager.getInstance().translate(message.getClientSeq(), originalLang, entity, record.getText(), true);
        }
    }

    public void loadTranslateEntity(String fromLang, String toLang) {
        translateEntity = TranslateManager.getInstance().getReceiveConfig(fromLang, toLang);
    }

    public void addPendingTranslation(String msgId, MessageModel message) {
        pendingTranslations.put(msgId, TranslateMsgEntity.fromMessage(message));
    }

    public void beginTranslation(String fromLang, MessageModel message, TranslateEntity entity, boolean sendImmediately) {
        if (!SpManager.translateSwitch) return;
        int type = message.getMessageType();
        boolean isText = type == 0 || type == 10 || type == 500;
        if (!isText) return;
        message.setTranslateStatus(1);
        if (sendImmediately) {
            MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(message);
            OIM.getInstance().getMessageManager().saveMessageAsync(bean);
        }
        postModelChange(message);
        TranslateMsgEntity record = TranslateMsgEntity.fromMessage(message);
        translatingMessages.put(message.getClientSeq(), record);
        TranslateManager.getInstance().translate(message.getClientSeq(), fromLang, entity, record.getText(), false);
    }

    public final void sendTranslatedText(MessageModel message, String translated) {
        int type = message.getMessageType();
        boolean isText = type == 0 || type == 10 || type == 500;
        if (!isText) return;

        MsgTextContent textContent = (MsgTextContent) message.getMessageTypeBaseModel();
        if (textContent == null) {
            message.setMessageTypeBaseModel(MsgTextContent.create(translated, null));
        }
        textContent.setTranslate(translated);
        textContent.setTranslateLocal(textContent.getTranslate());
        message.setMessageTypeBaseModel(textContent);
        message.setTranslateStatus(2);

        MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(message);
        bean.setContent(new Gson().toJson(textContent));

        OIM.getInstance().getMessageManager().updateMessageContentAsync(bean.getTargetId(), bean.getClientSeq(), bean.getContent());
    }

    public final void saveTranslatedText(MessageModel message, String translated) {
        int type = message.getMessageType();
        boolean isText = type == 0 || type == 10 || type == 500;
        if (!isText) return;

        MsgTextContent textContent = (MsgTextContent) message.getMessageTypeBaseModel();
        if (textContent == null) {
            message.setMessageTypeBaseModel(MsgTextContent.create(translated, null));
        }
        textContent.setTranslate(translated);
        message.setMessageTypeBaseModel(textContent);
        message.setTranslateStatus(2);
        message.setMsgStatus(1);

        DbManager.getInstance().getMessageTempManager().deleteMessageTemp(new MessageTempEntity(message.getChatId(), message.getClientSeq()));

        MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(message);

        PreprocessingCallback callback = preprocessCallbacks.remove(message.getClientSeq());
        if (callback != null) {
            callback.onPreprocessed(bean);
        }
    }

    public final void markTranslateFailed(MessageModel message, Exception exception) {
        int type = message.getMessageType();
        boolean isText = type == 0 || type == 10 || type == 500;
        if (!isText) return;

        message.setTranslateStatus(3);
        MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(message);
        OIM.getInstance().getMessageManager().saveMessageAsync(bean);
    }

    public final void markMessageFailed(MessageModel message, Exception exception) {
        int type = message.getMessageType();
        boolean isText = type == 0 || type == 10 || type == 500;
        if (!isText) return;

        message.setTranslateStatus(3);
        message.setMsgStatus(3);
        preprocessCallbacks.remove(message.getClientSeq());

        MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(message);

        OIM.getInstance().getMessageManager().notifySendFailed(bean, exception);
    }

    public final void dispatchTranslateResult(MessageModel message, int langType, int httpCode, String msg) {
        for (MessageTranslateStatusListener l : listeners) {
            l.onTranslateResult(message, langType, httpCode, msg);
        }
    }

    public final void dispatchTranslateError(MessageModel message, int httpCode, String msg) {
        for (MessageTranslateStatusListener l : listeners) {
            l.onTranslateError(message, httpCode, msg);
        }
    }

    public final void dispatchModelChange(MessageModel message) {
        for (MessageTranslateStatusListener l : listeners) {
            l.onModelChange(message);
        }
    }

    public final void dispatchStatusChange(MessageModel message, int status, int translateFlag) {
        for (MessageTranslateStatusListener l : listeners) {
            l.onStatusChange(message, status, translateFlag);
        }
    }

    public final void postTranslateResult(MessageModel message, int langType, int httpCode, String msg) {
        mainHandler.post(() -> dispatchTranslateResult(message, langType, httpCode, msg));
    }

    public final void postTranslateError(MessageModel message, int httpCode, String msg) {
        mainHandler.post(() -> dispatchTranslateError(message, httpCode, msg));
    }

    public final void postModelChange(MessageModel message) {
        mainHandler.post(() -> dispatchModelChange(message));
    }

    public final void postStatusChange(MessageModel message, int status, int translateFlag) {
        mainHandler.post(() -> dispatchStatusChange(message, status, translateFlag));
    }

    public static class InstanceHolder {
        public static final MessageTranslateManage INSTANCE = new MessageTranslateManage();
    }

    public static class TranslateMsgEntity {
        public MessageModel model;
        public String text;
        public List<Pair<String, Integer>> atUsers = new ArrayList<>();  // at的用户
        public ArrayMap<String, String> extras = new ArrayMap<>();
        public List<String> suffixes = new ArrayList<>();

        public static TranslateMsgEntity fromMessage(MessageModel message) {
            TranslateMsgEntity entity = new TranslateMsgEntity();
            entity.setModel(message);
            entity.setText(((MsgTextContent) message.getMessageTypeBaseModel()).getContent().replaceAll("\"", ""));

            try {
                MsgTextContent textModel = (MsgTextContent) message.getMessageTypeBaseModel();
                applyAtUsers(entity, textModel);
            } catch (Exception e2) {
            }

            try {
                applyTextFilter(entity);
            } catch (Exception e) {
            }
            return entity;
        }

        public static void applyTextFilter(TranslateMsgEntity entity) {
            Pair<String, List<String>> pair = TextFilter.filter(entity.getText());
            entity.setText(pair.first);
            entity.setSuffixes(pair.second);
        }

        public static void applyAtUsers(TranslateMsgEntity entity, MsgTextContent textModel) {
            if (textModel.getAtUsers() == null || textModel.getAtUsers().isEmpty()) return;
            List<Pair<String, Integer>> atUsers = new ArrayList<>();

            SpannableStringBuilder s1 = new SpannableStringBuilder(entity.getText());
            try {
                for (AtUser user : textModel.getAtUsers()) {
                    int index = AtMessageExtUtil.replaceAtUser(s1, " ", user.getUid());
                    atUsers.add(new Pair<>(user.getUid(), index));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            entity.setText(s1.toString());
            entity.setAtUsers(atUsers);
        }

        public String getText() {
            return text;
        }

        public MessageModel getModel() {
            return model;
        }

        public void setModel(MessageModel model) {
            this.model = model;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setAtUsers(List<Pair<String, Integer>> atUsers) {
            this.atUsers = atUsers;
        }

        public void setSuffixes(List<String> suffixes) {
            this.suffixes = suffixes;
        }

        public String decorateText(String translated) {
            String result = translated;
            try {
                result = appendSuffixes(result);
            } catch (Exception e1) {
            }

            try {
                result = appendAtMentions(result);
            } catch (Exception e) {
            }
            return result;
        }

        public final String appendAtMentions(String translated) {
            String result = translated;
            if (atUsers != null && !atUsers.isEmpty()) {
                SpannableStringBuilder sb = new SpannableStringBuilder(result);
                try {
                    for (Pair<String, Integer> item : atUsers) {
                        String mention = "\u000b" + item.first + "\u000b";
                        for (int i = 0; i < item.second; i++) {
                            sb.append(mention).append(" ");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = sb.toString();
            }
            return result;
        }

        public final String appendSuffixes(String translated) {
            String result = translated;
            if (suffixes != null && !suffixes.isEmpty()) {
                SpannableStringBuilder sb = new SpannableStringBuilder(result);
                try {
                    for (String tail : suffixes) {
                        sb.append(tail);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                result = sb.toString();
            }
            return result;
        }
    }
}

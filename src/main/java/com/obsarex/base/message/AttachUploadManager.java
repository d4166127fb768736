/*
 * Links outgoing attachment messages to UploadManager. upload() files each message under its
 * clientSeq and starts the upload, and the one listener registered in the constructor matches each
 * result back by its tag. A video needs two uploads in order, file then cover, before its callback
 * fires. Chat screens register by chat id to see each change.
 */
package com.obsarex.base.message;

import android.text.TextUtils;

import com.obsarex.base.oss.UploadListener;
import com.obsarex.base.oss.UploadManager;
import com.obsarex.base.oss.core.UploadResult;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgFileContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgImageContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVideoContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVoiceContent;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.internal.listener.PreprocessingCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uploads the file of an image, video (and its cover), voice or file message before it is sent: on success the
 * message gets the remote path and goes on to the preprocessing callback; either way the chat's
 * listener sees the updated message. Other messages are left alone.
 */
public class AttachUploadManager {
    private static final AttachUploadManager INSTANCE = new AttachUploadManager();
    /**
     * Appended to a message's tag for its video cover upload: for example, clientSeq "42" gives
     * "42_cover", so both uploads sit in pending under distinct keys.
     */
    private static final String COVER = "_cover";
    private final Map<String, OnUploadUpdateListener> chatListeners = new ConcurrentHashMap<>();
    /**
     * Keyed by upload tag. An entry is removed when its result arrives, so each result is handled
     * once, and results for tags not in the map are ignored.
     */
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();

    public interface OnUploadUpdateListener {
        void onUploadUpdate(MessageModel messageModel);
    }

    private static final class Pending {
        final MessageModel model;
        final PreprocessingCallback callback;

        Pending(MessageModel model, PreprocessingCallback callback) {
            this.model = model;
            this.callback = callback;
        }
    }

    private AttachUploadManager() {
        UploadManager.getInstance().addUploadListener(new UploadListener() {
            @Override
            public void onSuccess(String tag, UploadResult result) {
                // UploadManager tells every listener about every upload, so removing by tag both
                // claims this result and skips uploads started elsewhere.
                Pending task = pending.remove(tag);
                if (task == null) {
                    return;
                }
                MsgBaseContent content = task.model.getMessageTypeBaseModel();
                if (content instanceof MsgImageContent) {
                    ((MsgImageContent) content).setOriginPath(result.getUrl());
                } else if (content instanceof MsgVideoContent) {
                    MsgVideoContent video = (MsgVideoContent) content;
                    // Trace for tag "42": its success stores the video path, re-files the same
                    // Pending as "42_cover" and uploads the thumbnail. When "42_cover" succeeds,
                    // this branch is skipped and the cover path is set, so the callback runs only
                    // after both uploads.
                    if (!tag.endsWith(COVER)) {
                        // the video first, then its cover
                        video.setVideoOriginPath(result.getUrl());
                        pending.put(tag + COVER, task);
                        UploadManager.getInstance().upload(video.getThumbLocalPath(), task.model.getMessageType(), tag + COVER);
                        return;
                    }
                    video.setThumbOriginPath(result.getUrl());
                } else if (content instanceof MsgVoiceContent) {
                    ((MsgVoiceContent) content).setOriginPath(result.getUrl());
                } else if (content instanceof MsgFileContent) {
                    ((MsgFileContent) content).setOriginPath(result.getUrl());
                }
                task.model.setMessageTypeBaseModel(content);
                if (task.callback != null) {
                    task.callback.onPreprocessed(OIMMsgBeanConverterUtils.toMsgBean(task.model));
                }
                notifyChat(task.model);
            }

            @Override
            public void onFail(String tag, Exception exception) {
                Pending task = pending.remove(tag);
                if (task != null) {
                    // Status 3 is set on any failure, including a failed cover after the video
                    // itself has uploaded; the preprocessing callback is not called.
                    task.model.setMsgStatus(3);
                    notifyChat(task.model);
                }
            }
        });
    }

    public static AttachUploadManager getInstance() {
        return INSTANCE;
    }

    public void upload(MessageModel messageModel, PreprocessingCallback callback) {
        MsgBaseContent content = messageModel.getMessageTypeBaseModel();
        // Returns silently for other content and for an empty local path, so neither the callback
        // nor the chat listener ever fires for such a message.
        if (!(content instanceof MsgImageContent || content instanceof MsgVideoContent
                || content instanceof MsgVoiceContent || content instanceof MsgFileContent)) {
            return;
        }
        String path = content.getLocalPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A later upload with the same clientSeq replaces this entry before its result arrives.
        pending.put(messageModel.getClientSeq(), new Pending(messageModel, callback));
        UploadManager.getInstance().upload(path, messageModel.getMessageType(), messageModel.getClientSeq());
    }

    public void addUploadListener(String chatId, OnUploadUpdateListener listener) {
        chatListeners.put(chatId, listener);
    }

    public void removeUploadListener(String chatId) {
        chatListeners.remove(chatId);
    }

    private void notifyChat(MessageModel model) {
        OnUploadUpdateListener listener = chatListeners.get(model.getChatId());
        if (listener != null) {
            listener.onUploadUpdate(model);
        }
    }
}

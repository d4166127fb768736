/*
 * Center dialog for adding or editing one quick link of a chat. onCreate fills the two fields:
 * first from the link being edited, otherwise from command, otherwise leaving them blank. save
 * requires both trimmed fields to be non-empty, then sends the chat ID, chat type, link ID, name
 * and URL in one save request. On success the dialog closes and the listener gets the saved link
 * from the response, or a request to refresh when the response has none.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.ChatLinkGetListApi;
import com.obsarex.im.chat.api.ChatLinkSaveApi;
import com.obsarex.im.chat.utils.UserInfoUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

/**
 * Adds a quick link to a chat or edits one: name and address. A link given is edited; a command
 * given (an address taken from a message) fills the address of a new link.
 */
public class ChatLinkModifyPopup extends CenterPopupView {
    public final String chatId;
    public final boolean isGroup;
    /**
     * Null when a new link is being added; otherwise the link being edited, whose ID goes into the
     * save request.
     */
    public final ChatLinkGetListApi.ChatLinkDTO link;
    /**
     * Fills the URL field only when link is null; when both are given, the link's values win.
     */
    public final String command;
    public OnSaveListener saveListener;
    public EditText nameEdt;
    public EditText urlEdt;

    public ChatLinkModifyPopup(@NonNull Context context, String chatId, boolean isGroup, ChatLinkGetListApi.ChatLinkDTO link, String command) {
        super(context);
        this.chatId = chatId;
        this.isGroup = isGroup;
        this.link = link;
        this.command = command;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_chat_link_modify;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nameEdt = findViewById(R.id.et_name);
        urlEdt = findViewById(R.id.et_url);
        // Editing takes precedence, so command is ignored whenever a link is passed in.
        if (link != null) {
            nameEdt.setText(link.getName());
            urlEdt.setText(link.getUrl());
        } else if (command != null) {
            urlEdt.setText(command);
        }
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_ok).setOnClickListener(v -> save());
    }

    /** Both fields are required; the saved link comes back from the server. */
    public final void save() {
        // Trimmed first, so a field holding only spaces counts as empty and shows the toast.
        String name = nameEdt.getText().toString().trim();
        String url = urlEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            ToastUtil.showResource(R.string.chat_link_input_empty);
            return;
        }
        // The chat type is 2 for a group and 1 otherwise. The ID is null when adding and the
        // existing link's ID when editing.
        HttpEngine.request(new ChatLinkSaveApi().setUserUid(UserInfoUtil.getUserUid()).setChatId(chatId)
                        .setChatType(isGroup ? 2 : 1).setId(link == null ? null : link.getId()).setName(name).setUrl(url),
                new SimpleHttpCallback<HttpData<ChatLinkGetListApi.ChatLinkDTO>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<ChatLinkGetListApi.ChatLinkDTO> data) {
                        // The dialog is dismissed only in onSucceed.
                        dismiss();
                        if (saveListener == null) {
                            return;
                        }
                        // The listener gets the link the server sent back, or onRefresh so it can
                        // reload when the reply carries no link.
                        if (data != null && data.getData() != null) {
                            saveListener.onSaved(data.getData());
                        } else {
                            saveListener.onRefresh();
                        }
                    }
                });
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.saveListener = listener;
    }

    /**
     * onSaved receives the link as the server returned it; onRefresh asks the caller to reload its
     * links.
     */
    public interface OnSaveListener {
        void onRefresh();

        void onSaved(ChatLinkGetListApi.ChatLinkDTO dto);
    }
}

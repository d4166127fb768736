/*
 * Runs the file-helper chat, a one-to-one chat screen built on BaseChatActivity. It has no chat
 * tools and no calls, and the role it reports is fixed. The two static start methods open it,
 * either at a given message or at the normal position. Two result launchers are registered in the
 * constructor: one reloads history after the settings screen returns OK, and one applies a changed
 * avatar and name after a contact screen returns. A LiveDataBus event closes the chat once the
 * file assistant is switched off.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ArrayUtils;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.databinding.ActivityBaseChatBinding;
import com.obsarex.im.chat.pop.MessageDeleteConfirmPopup;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgCardContent;
import com.obsarex.im.chat.utils.UserInfoUtil;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class FileHelperChatActivity extends BaseChatActivity {
    /**
     * Opens contact details, either from a card message or from the user's own avatar. On
     * RESULT_OK, it applies the returned avatar and nickname to the header and the adapter.
     */
    public ActivityResultLauncher contactLauncher;
    /**
     * Launches the settings screen; an OK result reloads the message history.
     */
    public ActivityResultLauncher<Intent> manageLauncher;

    public static void start(Context context, String chatId, String chatName, String chatAvatar, MessageModel jumpMsg) {
        // An empty chatId opens nothing, because the chat cannot be loaded without it.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(context, FileHelperChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        // Together with the serialized message, this makes scrollToJumpMessage move to jumpMsg
        // once loading ends.
        intent.putExtra("isComeInWithPosition", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jumpMessageModel", jumpMsg);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithoutPosition(Context context, String chatId, String chatName, String chatAvatar) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(context, FileHelperChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Set before super.initView() so the values are already in place when the base setup runs.
        isGroup = false;
        chatToolsEnabled = false;
        super.initView();
        mBinding.tvNickname.setText(chatName);
        mBinding.tvTips.setVisibility(View.GONE);
        mBinding.ivChatSchedule.setVisibility(View.GONE);
        mBinding.tvIp.setVisibility(View.GONE);
        // Video and voice call entries are hidden; startCall is empty for this screen as well.
        mBinding.chatBottomBar.getVideoCallMenuWidget().setVisibility(View.GONE);
        mBinding.chatBottomBar.getVoiceCallMenuWidget().setVisibility(View.GONE);
        // The observer is tied to this activity's lifecycle. Any event on this channel closes the
        // chat if the file assistant has been turned off.
        LiveDataBus.getInstance().with("showFileHelper").observe(this, o -> {
            if (!SpManager.showFileAssistant) {
                exitChat();
            }
        });
    }

    public FileHelperChatActivity() {
        // Registered in the constructor because registerForActivityResult must run before the
        // activity reaches the created state.
        manageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                loadHistoryMessages(true, null);
            }
        });
        contactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String avatar = data.getStringExtra("avatar");
                        chatAvatar = avatar;
                        // The avatar and the nickname are each applied to the adapter, and then
                        // the whole list is redrawn so that every message shows the new values.
                        chatAdapter.setChatAvatar(avatar);
                        String nickname = data.getStringExtra("nickOrRemark");
                        chatName = nickname;
                        chatAdapter.setGroupName(nickname);
                        mBinding.tvNickname.setText(nickname);
                        chatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public void scrollToJumpMessage(boolean showLoading) {
        // Jumps only when the screen was opened at a message and the load was a loading pass;
        // other loads keep the current scroll.
        if (isComeInWithPosition && showLoading) {
            scrollToMessage(jumpMessage);
        }
    }

    @Override
    public void onCardMessageClick(MessageModel model) {
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
        // The model is cast to MsgCardContent, so only card messages may reach this handler.
        intent.putExtra("userId", ((MsgCardContent) model.getMessageTypeBaseModel()).getUserId());
        contactLauncher.launch(intent);
    }

    @Override
    public void deleteMessageWithConfirm(boolean multiSelec, MessageModel message, List<MessageModel> messageList) {
        MessageDeleteConfirmPopup deleteConfirmPopup = new MessageDeleteConfirmPopup(this, true);
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(deleteConfirmPopup)
                .show();
        // Both branches pass true as the second argument; a single message is wrapped in a
        // one-item list.
        deleteConfirmPopup.setOnConfirmClickListener((checked) -> {
            if (multiSelec) {
                deleteMessages(messageList, true);
            } else {
                deleteMessages(ArrayUtils.asArrayList(message), true);
            }
        });
    }

    @Override
    public boolean canSend() {
        return true;
    }

    @Override
    public boolean handleSpecialMessage(MessageModel model) {
        return false;
    }

    @Override
    public int getMemberRole() {
        return 0;
    }

    @Override
    public void setMessageTop(String msgId, int topTime) {

    }

    @Override
    public void onAvatarClick(MessageModel model) {
        // Only the user's own avatar opens details here; taps on other avatars do nothing.
        if (model.isMeSend()) {
            String meId = UserInfoUtil.getUserId();
            Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
            intent.putExtra("userId", meId);
            contactLauncher.launch(intent);
        }
    }

    @Override
    public void onCustomMessageClick(MessageModel msgModel) {

    }

    @Override
    public void startCall(boolean isVideo) {

    }

    @Override
    public void onAvatarLongClick(View view, MessageModel model) {

    }

    @Override
    public void openChatSetting() {
        manageLauncher.launch(
                SingleChatManageActivity.createFileHelperIntent(this, chatId, chatName, chatAvatar, false, true)
        );
    }

    @Override
    public void showAtPicker() {

    }

    @Override
    public void forwardSelectedMessages(ArrayList<String> checkMsgIds, boolean multiple) {
        // The selected ids go under msgFpList, and isMergeMsg is set from multiple. The result
        // comes back through the base class's forwardLauncher.
        Intent intent = new Intent(this, ContactsSelectActivity.class);
        intent.putExtra("action", 275);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFpList", checkMsgIds);
        intent.putExtra("isGroupMsg", isGroup);
        intent.putExtra("isMergeMsg", multiple);
        intent.putExtra("isFileHelper", true);
        forwardLauncher.launch(intent);
    }
    
}

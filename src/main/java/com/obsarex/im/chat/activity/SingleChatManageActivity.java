/*
 * Shows the settings screen for a one-to-one conversation: contact header, pin and do-not-disturb
 * switches, chat history, clearing history, creating a group and filing a complaint. initView
 * reads the intent extras and then takes one of two paths. For a normal contact it fetches friend
 * details over HTTP, falling back to the local contact database. For the file helper it reads the
 * conversation record directly. Either way, the switch listeners are attached 500 ms after the
 * initial checked states are set. If a toggle's request fails, the switch is reverted with its
 * listener detached, and a successful history clear is reported back to the caller from finish.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.activity.complain.ComplainActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.databinding.ActivitySingleChatManageBinding;
import com.obsarex.imsdk.contact.ContactInitializer;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.imsdk.contact.api.FriendDetailApi;
import com.obsarex.imsdk.contact.util.GroupSendTransfer;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.GroupOperateListener;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.task.ClearMessageTask;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SingleChatManageActivity extends BaseActivity<ActivitySingleChatManageBinding> {

    /**
     * chatId is used both as the friend id in the detail request and as the conversation id for
     * the messaging SDK; userUid is the logged-in user's id, read in initView.
     */
    public String chatId, nickName, userUid, avatar;
    public boolean isDisabled, isFileHelper;

    /**
     * Holds the result of the most recent clear attempt, so a later failed clear resets it to
     * false; finish reports it to the caller only when true.
     */
    public boolean isHistoryCleared = false;



    /**
     * isFileHelper is not put here, so initView reads it as false for intents built by this
     * method.
     */
    public static Intent createIntent(Context context, String chatId, String nick, String avatar, boolean isDisabled) {
        Intent intent = new Intent(context, SingleChatManageActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("nickName", nick);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isDisabled", isDisabled);
        return intent;
    }

    public static Intent createFileHelperIntent(Context context, String chatId, String nick, String avatar, boolean isDisabled, boolean isFileHelper) {
        Intent intent = new Intent(context, SingleChatManageActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("nickName", nick);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isDisabled", isDisabled);
        intent.putExtra("isFileHelper", isFileHelper);
        return intent;
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        setTitle(getString(R.string.chat_manage_setting_title));
        chatId = getIntent().getStringExtra("chatId");
        nickName = getIntent().getStringExtra("nickName");
        avatar = getIntent().getStringExtra("avatar");
        // Missing boolean extras default to false, so an intent without them behaves like an
        // enabled, non-file-helper chat.
        isDisabled = getIntent().getBooleanExtra("isDisabled", false);
        isFileHelper = getIntent().getBooleanExtra("isFileHelper", false);
        userUid = SpManager.getInstance().getLoginInfo().getUserUID();

        mBinding.chatManageNameTv.setText(nickName);
        // A disabled contact gets a fixed icon instead of a loaded avatar, and the create-group
        // row below is hidden for it.
        if (isDisabled){
            mBinding.singleManageAvatar.setImageResource(R.drawable.ic_contact_disabled);
        }else {
            ImageLoader.getInstance().loadUrl(avatar)
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setCircle(true)
                    .into(mBinding.singleManageAvatar);
        }
        mBinding.llChatManagerCreateGroup.setVisibility(isDisabled ? View.GONE : View.VISIBLE);
        // The file helper has no contact info or do-not-disturb row, so those rows and the divider
        // are hidden and the pin row's background is swapped.
        if (isFileHelper){
            mBinding.singleManageInfoLayout.setVisibility(View.GONE);
            mBinding.singleChatManagerNoPromtLayout.setVisibility(View.GONE);
            mBinding.divider.setVisibility(View.GONE);
            mBinding.singleChatManagerUpTop.setBackgroundResource(R.drawable.bg_item_bottom);
        }
        // The delete-history entry follows the stored isDeleteMessage flag. It is re-checked each
        // time "updateChatUpFile" is posted on the bus, and the observation is tied to this
        // activity's lifecycle.
        mBinding.chatDeleteHistoryTv.setVisibility(SpManager.getInstance().isDeleteMessage() ? View.VISIBLE : View.GONE);
        LiveDataBus.getInstance().with("updateChatUpFile").observe(this, model -> {
            mBinding.chatDeleteHistoryTv.setVisibility(SpManager.getInstance().isDeleteMessage() ? View.VISIBLE : View.GONE);
        });
        if (!isFileHelper) {
            loadFriendDetail();
        } else {
            ConversationEntity entity = OIM.getInstance()
                    .getConversationManager()
                    .getConversation(chatId);
            // 加载数据
            if (entity != null) {
                // 置顶
                mBinding.singleTopSwitch.setChecked(entity.getPinnedTime() > 0);
                // 勿扰
                mBinding.singleNoPromt.setChecked(entity.isDnd());
            }
            // Attaching the listeners only after the checked states are set keeps those initial
            // setChecked calls from reaching setDnd or setTop.
            ThreadUtils.runOnUiThreadDelayed(this::rebindListeners, 500);
        }
    }

    /**
     * Same as restoreListenersAndDismiss but without hiding a dialog, because the file-helper path
     * never shows the loading dialog.
     */
    public final void rebindListeners() {
        attachNoPromtListener();
        attachTopSwitchListener();
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.llInfo, this::onInfoClick);
        click(mBinding.llChatManagerCreateGroup, this::onCreateGroupClick);
        click(mBinding.chatHistoryTv, this::onChatHistoryClick);
        click(mBinding.chatDeleteHistoryTv, this::onDeleteHistoryClick);
        click(mBinding.chatComplaintTv, this::onComplainClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onInfoClick(View view) {
        ContactDetailActivity.start(SingleChatManageActivity.this, chatId);
    }


    /**
     * Puts this contact alone into the shared GroupSendTransfer selection before the invite screen
     * is started by class name.
     */
    private void onCreateGroupClick(View view) {
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactInviteNewActivity");
        Set<String> set = new HashSet<>();
        set.add(chatId);
        GroupSendTransfer.getInstance().setSelectedIds(set);
        startActivity(intent);
    }

    /**
     * The file helper gets the shorter start call, while other chats also pass isDisabled to the
     * history screen.
     */
    private void onChatHistoryClick(View view) {
        if (isFileHelper) {
            ChatHistoryActivity.start(SingleChatManageActivity.this, chatId, false, avatar, true);
        } else {
            ChatHistoryActivity.startWithHistoryOptions(SingleChatManageActivity.this, chatId, false, avatar, false, isDisabled, true);
        }
    }

    /**
     * 清空聊天记录
     */
    private void onDeleteHistoryClick(View view) {
        String tip = getResources().getString(R.string.chat_manage_delete_history);
        CustomRightPrimaryPopup customRightPrimaryPopup = new CustomRightPrimaryPopup(this, "", tip);
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(customRightPrimaryPopup)
                .show();
        // The confirm listener is set after show, and clearing runs only when the user confirms.
        customRightPrimaryPopup.setOnConfirmClickListener(this::clearChatHistory);
    }

    public final void clearChatHistory() {
        // The callback forwards the SDK's success flag to showClearResult, which picks the toast
        // and records the outcome.
        OIM.getInstance().getMessageManager().clearMessages(chatId, 0, new ClearMessageTask.DeleteMessageCallback() {
            @Override
            public void onDeleted(boolean success) {
                showClearResult(success);
            }
        });
    }

    private void showClearResult(boolean success) {
        String tips = getString(R.string.chat_manage_clear_success);
        if (!success) {
            tips = getString(R.string.chat_manage_clear_failure);
        }
        isHistoryCleared = success;
        ToastUtil.showToast(tips);
    }

    /**
     * 投诉
     */
    public final void onComplainClick(View view) {
        ComplainActivity.start(SingleChatManageActivity.this, chatId, "0");
    }

    /**
     * Both callbacks end by binding the contact read from the local database, so the screen is
     * filled even when the request fails; the bound entity may still be null if nothing was ever
     * stored for chatId.
     */
    public final void loadFriendDetail() {
        showLoadingDialog("");
        // The loading dialog shown above is hidden by restoreListenersAndDismiss once bindContact
        // runs.
        HttpEngine.postWithOwner
                (this, new FriendDetailApi().setFriendId(chatId).
                        setUserId(userUid), new SimpleHttpCallback<HttpData<ContactEntity>>(new HttpListener<HttpData<ContactEntity>>() {
                }) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ContactEntity entity = DbManager.getInstance().getContactManager().getContact(chatId);
                        bindContact(entity);
                    }

                    @Override
                    public void onSucceed(HttpData<ContactEntity> data) {
                        if (data.getData() != null) {
                            ContactEntity entity = data.getData();
                            // initView calls this method only when isFileHelper is false, so on
                            // that path userType is set to 0.
                            entity.setUserType(isFileHelper ? 1 : 0);
                            if (entity.isUserFileHelper()) {
                                entity.setNickname(StringUtils.getString(R.string.contact_file_helper));
                            }
                            String loginUserId = SpManager.getInstance().getLoginInfo().getUserUID();
                            DbManager.getInstance().getContactManager().insertContact(entity);
                            // 如果不是系统用户，且本地不存在其分组，则触发同步
                            if (!entity.isUserTypeSystem() && !DbManager.getInstance().getSubsetManager().existsSubset(entity.getUgUuid())) {
                                ContactInitializer.syncSubsets(loginUserId);
                            }
                        }
                        // The contact is read back from the database rather than taken from the
                        // response. This applies even when the response carried no data, in which
                        // case whatever was cached earlier is shown.
                        ContactEntity entity = DbManager.getInstance().getContactManager().getContact(chatId);
                        bindContact(entity);
                    }
                });
    }

    /**
     * Fills the switches and role label from the contact. The pin and do-not-disturb flags are
     * first overwritten from the SDK conversation when one exists.
     */
    public final void bindContact(ContactEntity entity) {
        // Without a contact, both switches are cleared, the role name is left as it is, and the
        // listeners are attached and the loading dialog dismissed as usual.
        if (entity == null) {
            mBinding.singleTopSwitch.setChecked(false);
            mBinding.singleNoPromt.setChecked(false);
            ThreadUtils.runOnUiThreadDelayed(this::restoreListenersAndDismiss, 500);
            return;
        }
        // 从OIM获取置顶和勿扰状态
        ConversationEntity conversation = OIM.getInstance()
                .getConversationManager()
                .getConversation(chatId);
        if (conversation != null) {
            // For example, a conversation with pinnedTime 0 and isDnd true yields msgTop 0 and
            // msgNoPromt 1, leaving the pin switch off and do-not-disturb on.
            entity.setMsgTop(conversation.getPinnedTime() > 0 ? 1 : 0);
            entity.setMsgNoPromt(conversation.isDnd() ? 1 : 0);
        }

        mBinding.singleTopSwitch.setChecked(entity.getMsgTop() == 1);
        mBinding.singleNoPromt.setChecked(entity.getMsgNoPromt() == 1);
        String roleName = "";
        // Language type 0 follows the device locale, using roleName for "zh" and roleNameEn
        // otherwise. Types 1 and 2 always use roleName, and any other type uses roleNameEn.
        switch (MultiLanguageUtil.getInstance().getLanguageType()) {
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    roleName = entity.getRoleName();
                } else {
                    roleName = entity.getRoleNameEn();
                }
                break;
            case 1:
                roleName = entity.getRoleName();
                break;
            case 2:
                roleName = entity.getRoleName();
                break;
            default:
                roleName = entity.getRoleNameEn();
                break;
        }
        // A null or empty role name hides the label instead of showing a blank row.
        if (!TextUtils.isEmpty(roleName)) {
            mBinding.tvRoleName.setVisibility(View.VISIBLE);
            mBinding.tvRoleName.setText(roleName);
        } else {
            mBinding.tvRoleName.setVisibility(View.GONE);
        }
        // The listeners are attached only after the checked states above are set, and the loading
        // dialog opened in loadFriendDetail is closed in the same step.
        ThreadUtils.runOnUiThreadDelayed(this::restoreListenersAndDismiss, 500);
    }

    public final void restoreListenersAndDismiss() {
        attachNoPromtListener();
        attachTopSwitchListener();
        hideDialog();
    }


    /**
     * 勿扰
     */
    public final void setDoNotDisturb(boolean isSet) {
        // Sends the new do-not-disturb state immediately on each toggle, with type 0, and leaves
        // the switch as the user set it on success.
        showLoadingDialog("");
        OIM.getInstance().getConversationManager().setDnd(chatId, 0, isSet, new GroupOperateListener() {
            @Override
            public void onSuccess() {
                hideDialog();
            }

            @Override
            public void onFail(int code, String msg) {
                hideDialog();
                ToastUtil.showToast(BusinessCodeManager.getInstance().getMessage(code, msg));
                // 恢复状态
                detachNoPromtListener();
                // The listener was removed just above, so flipping the switch back here does not
                // fire setDoNotDisturb again; it is reattached right after.
                mBinding.singleNoPromt.setChecked(!isSet);
                attachNoPromtListener();
            }
        });
    }


    /**
     * 置顶
     */
    public final void setPinned(boolean isChecked) {
        // Sends the new pin state on each toggle, restoring the previous state on failure in the
        // same way as setDoNotDisturb.
        showLoadingDialog("");
        OIM.getInstance().getConversationManager().setTop(chatId, 0, isChecked, new GroupOperateListener() {
            @Override
            public void onSuccess() {
                hideDialog();
            }

            @Override
            public void onFail(int code, String msg) {
                hideDialog();
                ToastUtil.showToast(BusinessCodeManager.getInstance().getMessage(code, msg));
                // 恢复UI状态
                detachTopSwitchListener();
                // Without the listener, this reversal cannot start a second setTop request for the
                // old value.
                mBinding.singleTopSwitch.setChecked(!isChecked);
                attachTopSwitchListener();
            }
        });
    }

    /**
     * Each call replaces any earlier listener on the switch, so attaching twice does not send two
     * requests per toggle.
     */
    private void attachNoPromtListener() {
        mBinding.singleNoPromt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setDoNotDisturb(isChecked);
            }
        });
    }

    private void attachTopSwitchListener() {
        mBinding.singleTopSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setPinned(isChecked);
            }
        });
    }

    private void detachNoPromtListener() {
        mBinding.singleNoPromt.setOnCheckedChangeListener(null);
    }

    public final void detachTopSwitchListener() {
        mBinding.singleTopSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public void finish() {
        // RESULT_OK with "isClearHistory" is set only after a successful clear; otherwise no
        // result is set here.
        if (isHistoryCleared) {
            Intent intent = new Intent();
            intent.putExtra("isClearHistory", isHistoryCleared);
            setResult(RESULT_OK, intent);
        }
        // Listeners are removed before the activity closes, so no later switch change can start a
        // request.
        detachTopSwitchListener();
        detachNoPromtListener();
        super.finish();
    }
}

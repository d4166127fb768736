/*
 * Shows the pinned messages of one chat, group or single, and lets the user open a pinned message
 * in its chat or unpin it. launch passes chatId, isGroup and groupRole as extras; initView reads
 * them with the signed-in user's uid, and onEvent builds the adapter over msgTopList and fetches
 * the list. A tap resolves the message through the OIM message manager and opens the chat at it. A
 * long press picks an unpin dialog from the pin type and group role, and confirming sends a status
 * request whose success reloads msgTopList in place. msgTopList is the one list shared by the
 * adapter and every load callback.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.web.ChatLinkActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ChatMsgTopAdapter;
import com.obsarex.im.chat.api.GroupMsgTopApi;
import com.obsarex.im.chat.api.GroupMsgTopListApi;
import com.obsarex.im.chat.api.SingleMsgTopApi;
import com.obsarex.im.chat.api.SingleMsgTopListSuspensionApi;
import com.obsarex.im.chat.databinding.ActivityChatMsgTopBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.mode.FindMessageBean;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgTopActivity extends BaseActivity<ActivityChatMsgTopBinding> {

    /**
     * Holds the group id when isGroup is true and the friend uid otherwise; requests send it as
     * setGroupId or setFriendUid to match.
     */
    private String chatId;
    private boolean isGroup;
    /**
     * Defaults to 0 when the extra is missing; showCancelTopDialog compares it with 0, 1 and 2 to
     * decide which unpin dialog a group member gets.
     */
    private int groupRole;
    /**
     * Empty string when no user info is stored; every request sends it as the user uid.
     */
    private String selfUid;

    private ChatMsgTopAdapter adapter;
    /**
     * Final because the adapter keeps this exact instance, so reloads clear and refill it instead
     * of assigning a new list.
     */
    private final List<GroupMsgTopListApi.MsgTopBean> msgTopList = new ArrayList<>();

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.rv);
        setTitle(getString(R.string.chat_base_msg_top));
        chatId = getIntent().getStringExtra("chatId");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        groupRole = getIntent().getIntExtra("groupRole", 0);
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        // A null stored user falls back to "" rather than failing, so the page still opens.
        selfUid = userInfo == null ? "" : userInfo.getUserUid();
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);

        // 初始化适配器
        adapter = new ChatMsgTopAdapter(msgTopList, chatId);
        adapter.setPositioningCallback(this::locateMessage);
        adapter.setLongClickCallback(this::handleItemLongClick);
        adapter.setMsgActionCallback(this::onMsgAction);
        mBinding.rv.setAdapter(adapter);

        // 加载置顶列表
        loadMsgTopList(true);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 处理消息动作回调（动作 6 时打开链接页面）
     */
    private void onMsgAction(int position, int count, int action, boolean b, String s) {
        GroupMsgTopListApi.MsgTopBean msgTopBean = adapter.getMsgTopBean(position);
        if (null == msgTopBean || null == msgTopBean.getMessageModel()) {
            return;
        }
        switch (action) {
            case 6:
                if (msgTopBean.getMessageModel() != null) {
                    ChatLinkActivity.start(this, 1, s, msgTopBean.getMessageModel().getClientSeq());
                }
                break;
        }
    }

    /**
     * 定位到置顶消息
     */
    private void locateMessage(int position) {
        GroupMsgTopListApi.MsgTopBean msgTopBean = adapter.getMsgTopBean(position);

        // Returns before the dialog is shown, so an unusable entry or empty chatId never leaves a
        // loading dialog open.
        if (TextUtils.isEmpty(chatId) || msgTopBean == null || msgTopBean.getMessageModel() == null) {
            return;
        }

        showLoadingDialog("");

        OIM.getInstance().getMessageManager().findMessageByClientSeq(chatId,
                msgTopBean.getMessageModel().getClientSeq(),
                this::jumpToMessage);
    }

    /**
     * 跳转到指定消息
     */
    private void jumpToMessage(MsgBean msgBean) {
        hideDialog();
        if (msgBean != null) {
            if (isGroup) {
                GroupChatActivity.launchWithPosition(this, chatId, "", "",
                        OIMMsgBeanConverterUtils.toMessageModel(msgBean));
            } else {
                SingleChatActivity.startChatAtPosition(this, chatId, "", "",
                        OIMMsgBeanConverterUtils.toMessageModel(msgBean));
            }
        } else {
            ToastUtil.show(R.string.group_msg_top_nosearch);
        }
    }

    /**
     * 处理长按事件
     */
    private void handleItemLongClick(int postion, View view, int id) {
        // 检查权限
        if (isGroup && !SpManager.groupMsgPinningSwitch) {
            return;
        }
        if (!isGroup && !SpManager.userDialogPinningSwitch) {
            return;
        }

        GroupMsgTopListApi.MsgTopBean msgTopBean = adapter.getMsgTopBean(id);
        if (msgTopBean == null || msgTopBean.getMessageModel() == null) {
            return;
        }
        // Passes the server-side message id from getsMsgId, not the clientSeq that locateMessage
        // uses.
        showCancelTopDialog(msgTopBean.getTopType(), msgTopBean.getMessageModel().getsMsgId());
    }

    /**
     * 显示取消置顶对话框
     */
    private void showCancelTopDialog(Integer topType, String messageId) {
        // topType is unboxed in every comparison, so it must not be null. In groups, topType 2 for
        // any role, or 3 with role 0, offers a single unpin (status 4); topType 1 or 3 with role 1
        // or 2 offers unpin-for-all (status 3). For example topType 3 with role 2 gets
        // unpin-for-all, while topType 1 with role 0 gets no dialog. In single chats 1 or 3 offers
        // unpin-for-all and 2 a single unpin; any other value shows nothing.
        if (isGroup) {
            // 置顶类型与群角色决定可取消的范围
            if (2 == topType || (3 == topType && groupRole == 0)) {
                CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this,
                        getString(R.string.cancel),
                        getString(R.string.chat_link_bt_confirm),
                        getString(R.string.chat_message_menu_cancel_top),
                        getString(R.string.group_msg_top_cancel_content));
                new XPopup.Builder(this).asCustom(popup).show();

                // The listener can be attached after show because it only fires on a later user
                // tap.
                popup.setOnConfirmClickListener(() -> cancelTop(messageId));
                return;
            }

            if ((1 == topType || 3 == topType) && (groupRole == 1 || groupRole == 2)) {
                CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this,
                        getString(R.string.cancel),
                        getString(R.string.chat_link_bt_confirm),
                        getString(R.string.group_msg_top_all_cancel),
                        getString(R.string.group_msg_top_all_cancel_content));
                new XPopup.Builder(this).asCustom(popup).show();

                popup.setOnConfirmClickListener(() -> cancelAllTopGroup(messageId));
            }
        } else {
            // 单聊
            if (3 == topType || 1 == topType) {
                CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this,
                        getString(R.string.cancel),
                        getString(R.string.chat_link_bt_confirm),
                        getString(R.string.group_msg_top_all_cancel),
                        getString(R.string.group_msg_top_all_cancel_content));
                new XPopup.Builder(this).asCustom(popup).show();

                popup.setOnConfirmClickListener(() -> cancelAllTopSingle(messageId));
            } else if (2 == topType) {
                // 普通取消置顶
                CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this,
                        getString(R.string.cancel),
                        getString(R.string.chat_link_bt_confirm),
                        getString(R.string.chat_message_menu_cancel_top),
                        getString(R.string.group_msg_top_cancel_content));
                new XPopup.Builder(this).asCustom(popup).show();

                popup.setOnConfirmClickListener(() -> cancelTopSingle(messageId));
            }
        }
    }

    /**
     * 取消置顶（群聊）
     */
    private void cancelTop(String messageId) {
        // Status 4 is sent for a single unpin and 3 for unpin-for-all; sendTopRequest picks the
        // group or single API from isGroup, so the group and single variants send identical
        // arguments.
        sendTopRequest(messageId, 4);
    }

    /**
     * 取消所有置顶（群聊）
     */
    private void cancelAllTopGroup(String messageId) {
        sendTopRequest(messageId, 3);
    }

    /**
     * 取消置顶（单聊）
     */
    private void cancelTopSingle(String messageId) {
        sendTopRequest(messageId, 4);
    }

    /**
     * 取消所有置顶（单聊）
     */
    private void cancelAllTopSingle(String messageId) {
        sendTopRequest(messageId, 3);
    }

    /**
     * 发送置顶请求
     */
    public void sendTopRequest(String messageId, int rType) {
        showLoadingDialog("");
        if (isGroup) {
            HttpEngine.request(new GroupMsgTopApi()
                            .setUserUid(selfUid)
                            .setGroupId(chatId)
                            .setSmsgId(messageId)
                            .setMsgStatus(rType),
                    new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(HttpData<Object> result) {
                            hideDialog();
                            // With an empty local list the reload is skipped and the page stays as
                            // it is.
                            if (msgTopList.isEmpty()) {
                                return;
                            }
                            loadMsgTopList(false);
                        }

                        @Override
                        public void onFail(Exception e) {
                            hideDialog();
                            HttpExceptionHandler.showError(e);
                        }
                    });
        } else {
            // Mirrors the group request, differing only in the API and in sending chatId as the
            // friend uid.
            HttpEngine.request(new SingleMsgTopApi()
                            .setUserUid(selfUid)
                            .setFriendUid(chatId)
                            .setSmsgId(messageId)
                            .setMsgStatus(rType),
                    new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(HttpData<Object> result) {
                            hideDialog();
                            if (msgTopList.isEmpty()) {
                                return;
                            }
                            loadMsgTopList(false);
                        }

                        @Override
                        public void onFail(Exception e) {
                            hideDialog();
                            HttpExceptionHandler.showError(e);
                        }
                    });
        }
    }

    /**
     * 加载置顶消息列表
     */
    private void loadMsgTopList(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog("");
        }
        if (isGroup) {
            HttpEngine.request(new GroupMsgTopListApi()
                            .setUserUid(selfUid)
                            .setGroupId(chatId),
                    new SimpleHttpCallback<HttpData<List<FindMessageBean.RowsBean>>>(new HttpListener<>()) {

                        @Override
                        public void onSucceed(HttpData<List<FindMessageBean.RowsBean>> data) {
                            if (showLoading) {
                                hideDialog();
                            }
                            // A null response or null rows returns early and keeps the previous
                            // list, while an empty rows list clears it.
                            if (null == data) {
                                return;
                            }
                            List<FindMessageBean.RowsBean> rows = data.getData();
                            if (null == rows) {
                                return;
                            }
                            // Rows are converted into a temporary list first, so the shared list
                            // is cleared and refilled only once all conversions are done.
                            List<GroupMsgTopListApi.MsgTopBean> msgTopBeans = new ArrayList<>();
                            rows.forEach(rowsBean -> addTopMessage(msgTopBeans, rowsBean));
                            msgTopList.clear();
                            msgTopList.addAll(msgTopBeans);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(Exception e) {
                            if (showLoading) {
                                hideDialog();
                            }
                            HttpExceptionHandler.showError(e);
                        }

                        // Turns a row into a MsgBean for this chat and then into a MessageModel,
                        // paired with the row's topType; a row failing either step is dropped, so
                        // the list can be shorter than rows.
                        private void addTopMessage(List<GroupMsgTopListApi.MsgTopBean> list,
                                                   FindMessageBean.RowsBean rowsBean) {
                            MsgBean msg = OIM.getInstance().getMessageManager().toMsgBean(chatId, rowsBean);
                            if (msg != null) {
                                MessageModel model =
                                        OIMMsgBeanConverterUtils.toMessageModel(msg);
                                if (model != null) {
                                    list.add(new GroupMsgTopListApi.MsgTopBean(rowsBean.getTopType(),
                                            model));
                                }
                            }
                        }
                    });
        } else {
            // The single-chat list is fetched with setType(1) and the friend uid; otherwise it is
            // handled the same way as the group branch.
            HttpEngine.request(new SingleMsgTopListSuspensionApi()
                            .setUserUid(selfUid)
                            .setFriendUid(chatId)
                            .setType(1),
                    new SimpleHttpCallback<HttpData<List<FindMessageBean.RowsBean>>>(new HttpListener<>()) {

                        @Override
                        public void onSucceed(HttpData<List<FindMessageBean.RowsBean>> data) {
                            if (showLoading) {
                                hideDialog();
                            }
                            if (null == data) {
                                return;
                            }
                            List<FindMessageBean.RowsBean> rows = data.getData();
                            if (null == rows) {
                                return;
                            }
                            List<GroupMsgTopListApi.MsgTopBean> msgTopBeans = new ArrayList<>();
                            rows.forEach(rowsBean -> addTopMessage(msgTopBeans, rowsBean));
                            msgTopList.clear();
                            msgTopList.addAll(msgTopBeans);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(Exception e) {
                            if (showLoading) {
                                hideDialog();
                            }
                            HttpExceptionHandler.showError(e);
                        }

                        private void addTopMessage(List<GroupMsgTopListApi.MsgTopBean> list,
                                                   FindMessageBean.RowsBean rowsBean) {
                            MsgBean msg = OIM.getInstance().getMessageManager().toMsgBean(chatId, rowsBean);
                            if (msg != null) {
                                MessageModel model =
                                        OIMMsgBeanConverterUtils.toMessageModel(msg);
                                if (model != null) {
                                    list.add(new GroupMsgTopListApi.MsgTopBean(rowsBean.getTopType(),
                                            model));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 启动置顶消息页面
     */
    public static void launch(Context context, String chatId, boolean isGroup, int groupRole) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        final Intent intent = new Intent(context, ChatMsgTopActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("groupRole", groupRole);
        context.startActivity(intent);
    }
}

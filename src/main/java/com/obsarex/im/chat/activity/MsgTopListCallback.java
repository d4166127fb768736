/*
 * Turns the server's list of pinned messages for a one-to-one chat into the pinned strip of the
 * SingleChatActivity it was built with. onSucceed converts each row through convertAndAddMsgTop
 * and puts the result into the activity's msgTopAdapter. It then builds a new indicator adapter to
 * match and redraws the top bar, writing directly to fields the activity owns.
 */
package com.obsarex.im.chat.activity;

import com.obsarex.im.chat.adapter.MsgTopIndicatorAdapter;
import com.obsarex.im.chat.api.GroupMsgTopListApi;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.mode.FindMessageBean;

import java.util.ArrayList;
import java.util.List;

class MsgTopListCallback extends SimpleHttpCallback<HttpData<List<FindMessageBean.RowsBean>>> {
    private final SingleChatActivity chat;

    MsgTopListCallback(SingleChatActivity activity, HttpListener httpListener) {
        super(httpListener);
        this.chat = activity;
    }

    @Override
    public void onSucceed(HttpData<List<FindMessageBean.RowsBean>> httpData) {
        List<GroupMsgTopListApi.MsgTopBean> list = new ArrayList();
        // A null reply or null data leaves the list empty, so the strip is cleared rather than
        // kept.
        if (httpData != null && httpData.getData() != null)
            httpData.getData().forEach(rowsBean -> convertAndAddMsgTop(list, rowsBean));
        chat.msgTopAdapter.setList(list);
        chat.mBinding.rvChatMsgTop.scrollToPosition(0);
        // Sized from the adapter after setList. For example, 3 rows with one failing conversion
        // give 2 pins and an indicator for 2.
        chat.msgTopIndicatorAdapter = new MsgTopIndicatorAdapter(chat.msgTopAdapter.getData().size());
        chat.mBinding.rvChatMsgTopIndicator.setAdapter(chat.msgTopIndicatorAdapter);
        chat.refreshTopBar();
    }

    @Override
    public void onFail(Exception exception) {
    }

    private void convertAndAddMsgTop(List<GroupMsgTopListApi.MsgTopBean> list, FindMessageBean.RowsBean rowsBean) {
        String chatId = chat.chatId;
        // A row is dropped if either this conversion or the MessageModel conversion returns null.
        MsgBean msgBean = OIM.getInstance().getMessageManager().toMsgBean(chatId, rowsBean);
        if (msgBean != null) {
            MessageModel messageModel = OIMMsgBeanConverterUtils.toMessageModel(msgBean);
            if (messageModel != null)
                list.add(new GroupMsgTopListApi.MsgTopBean(rowsBean.getTopType(), messageModel));
        }
    }
}

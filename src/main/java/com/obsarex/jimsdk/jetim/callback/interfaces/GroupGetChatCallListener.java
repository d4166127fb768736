/*
 * onSuccess reports whether the group has a call, along with its content; onFail gives an error
 * code and message.
 */
package com.obsarex.jimsdk.jetim.callback.interfaces;

import com.obsarex.jimsdk.jetim.model.content.chat.MsgBizCallContent;

/**
 * 获取群通话信息回调
 */
public interface GroupGetChatCallListener {
    void onSuccess(boolean hasCall, MsgBizCallContent call);

    void onFail(int code, String msg);
}

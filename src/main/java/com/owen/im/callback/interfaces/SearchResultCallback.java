/*
 * Callback receiving a list of MsgBean as a search result.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

public interface SearchResultCallback {
    void onResult(List<MsgBean> chatMessages);
}

/*
 * Callback receiving a single MsgBean as a search result.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.MsgBean;

public interface SearchGroupTopMessageResultCallback {
    void onResult(MsgBean msgBean);
}

/*
 * Single-method callback that receives the MsgBean to be sent once it has been preprocessed.
 */
package com.owen.im.internal.listener;

import com.owen.im.internal.connect.db.model.MsgBean;

public interface PreprocessingCallback {
    /**
     *
     * @param src 待发送消息
     */
    void onPreprocessed(MsgBean src);
}

package com.obsarex.im.chat.activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 接收图片选择结果
 */
class BaseChatActivity$19 implements OnResultCallbackListener<LocalMedia> {
    public final BaseChatActivity this$0;

    public BaseChatActivity$19(BaseChatActivity baseChatActivity) {
        this.this$0 = baseChatActivity;
    }

    /**
     * Null or empty results are ignored, so handleSelectedMedia always gets at least one item.
     * Cancel does nothing.
     */
    public void onResult(ArrayList<LocalMedia> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            BaseChatActivity.handleSelectedMedia(this.this$0, arrayList);
        }
    }

    public void onCancel() {

    }
}

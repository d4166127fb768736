/*
 * Binds image and video messages into a media history grid. Each cell loads the message's local
 * file when it has a local path and falls back to the origin URL otherwise. A duration label is
 * shown only for messages that are not type 1.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVideoContent;
import com.owen.im.internal.tool.TimeUtils;

import java.io.File;

public class MediaMsgHistoryAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    public MediaMsgHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageModel item) {
        ImageView iv = holder.findView(R.id.chat_history_iv);
        // A non-empty local path wins over the origin path. Both sources use the same placeholder
        // and error image and skip the memory cache.
        if(!TextUtils.isEmpty(item.getMessageTypeBaseModel().getLocalPath())){
            ImageLoader.getInstance().loadFile(new File(item.getMessageTypeBaseModel().getLocalPath())).setSkipMemoryCache(true).setPlaceholderRes(R.drawable.error_image_icon)
                    .setErrorRes(R.drawable.error_image_icon).into(iv);
        }else {
            ImageLoader.getInstance().loadUrl(item.getMessageTypeBaseModel().getOriginPath()).setSkipMemoryCache(true).setPlaceholderRes(R.drawable.error_image_icon)
                    .setErrorRes(R.drawable.error_image_icon).into(iv);
        }
        // 1: 图片消息, 其余为视频
        if(item.getMessageType() == 1){
            holder.setVisible(R.id.chat_hist_duration_tv, false);
        }else{
            holder.setVisible(R.id.chat_hist_duration_tv, true);
            // Any message type other than 1 must carry MsgVideoContent, or this cast throws
            // ClassCastException. Its duration is truncated to int before formatting.
            holder.setText(R.id.chat_hist_duration_tv, TimeUtils.formatDuration((int)((MsgVideoContent)item.getMessageTypeBaseModel()).getDuring()));
        }
    }
}

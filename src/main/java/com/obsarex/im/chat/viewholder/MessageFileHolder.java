/*
 * Binds a file message row: the file name, an icon and extension label derived from that name, a
 * readable size, a status text and an upload overlay on the thumbnail. After finding its views,
 * the constructor registers a MessageFileHandler for the id once, and bindListeners wires both
 * click and long-click onto the long-click area. Size and status share one slot, switched by
 * toggleSizeAndStatus. updateUploadState drives the mask, the finished icon and the percent label,
 * and it also notifies the inherited action callback before changing the overlay. Selection mode
 * is left to the base class.
 */
package com.obsarex.im.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageFileHandler;
import com.obsarex.im.chat.utils.MessageFileIcons;
import com.obsarex.jimsdk.jetim.model.MessageModel;

public class MessageFileHolder extends BaseMessageHolder {
    public View thumbIcon;
    public View longClickArea;
    public TextView extensionText;
    public TextView fileNameText;
    public TextView fileSizeText;
    public TextView statusText;
    public View thumbArea;
    public View thumbMask;
    public View uploadStatusIcon;
    public TextView uploadPercentText;

    public MessageFileHolder(@NonNull View itemView, boolean hasAvatar, int id, boolean hasCallback) {
        super(itemView, hasAvatar);
        this.selectable = hasCallback;
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        dateText = itemView.findViewById(R.id.tv_time);
        subText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleText = itemView.findViewById(R.id.item_message_text_role);
        bannerText = itemView.findViewById(R.id.tv_role_name);
        avatarImage = itemView.findViewById(R.id.item_message_text_avatar);
        statusImage = itemView.findViewById(R.id.item_message_text_status_iv);
        thumbIcon = itemView.findViewById(R.id.iv_thumb_file);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        extensionText = itemView.findViewById(R.id.tv_file_extension);
        fileNameText = itemView.findViewById(R.id.tv_file_name);
        fileSizeText = itemView.findViewById(R.id.tv_file_size);
        statusText = itemView.findViewById(R.id.tv_file_status);
        thumbArea = itemView.findViewById(R.id.area_thumb);
        thumbMask = itemView.findViewById(R.id.mask_thumb);
        uploadStatusIcon = itemView.findViewById(R.id.iv_file_upload_status);
        uploadPercentText = itemView.findViewById(R.id.tv_file_upload_percent);
        if (!MessageHandlerUtils.containsHandler(id, hasCallback)) {
            MessageHandlerUtils.registerHandler(id, new MessageFileHandler(id), hasCallback);
        }
    }

    @Override
    public void bindListeners(int adapterPosition) {
        super.bindListeners(adapterPosition);
        bindItemLongClick(longClickArea, adapterPosition);
        bindItemClick(longClickArea, adapterPosition);
    }

    /**
     * Shows exactly one of status and size: true shows the status and hides the size, false does
     * the reverse.
     */
    public void toggleSizeAndStatus(boolean showStatus) {
        if (statusText != null) {
            statusText.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        }
        if (fileSizeText != null) {
            fileSizeText.setVisibility(showStatus ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Notifies the action callback first with the current position, -1, 3 and the uploading flag,
     * then sets the overlay. Uploading and complete shows the mask and the finished icon;
     * uploading but not complete shows the mask and the percent text; not uploading hides all
     * three, though the percent text is still updated.
     */
    public void updateUploadState(boolean uploading, boolean complete, String percent) {
        if (msgActionCallback != null) {
            msgActionCallback.onAction(getBindingAdapterPosition(), -1, 3, uploading, null);
        }
        if (thumbMask != null) {
            thumbMask.setVisibility(uploading ? View.VISIBLE : View.GONE);
        }
        if (uploadStatusIcon != null) {
            uploadStatusIcon.setVisibility(uploading && complete ? View.VISIBLE : View.GONE);
        }
        if (uploadPercentText != null) {
            uploadPercentText.setVisibility(uploading && !complete ? View.VISIBLE : View.GONE);
            uploadPercentText.setText(percent);
        }
    }

    /**
     * The icon and the extension label are both derived from fileName alone.
     */
    public void setFileInfo(MessageModel message, String fileName) {
        if (fileNameText != null) {
            fileNameText.setText(fileName);
        }
        if (thumbIcon != null) {
            // The file-type icon is set as the view's background.
            thumbIcon.setBackgroundResource(MessageFileIcons.getFileIconRes(fileName));
        }
        if (extensionText != null) {
            extensionText.setText(MessageFileIcons.getFileExtension(fileName));
        }
    }

    /**
     * Formats the byte count in a unit suited to its size with two decimal places, for example
     * 1536 bytes as 1.50 in kilobytes.
     */
    public void setFileSize(long size) {
        if (fileSizeText != null) {
            fileSizeText.setText(ConvertUtils.byte2FitMemorySize(size, 2));
        }
    }
}

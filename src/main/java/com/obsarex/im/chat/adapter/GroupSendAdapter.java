/*
 * Renders messages sent to many recipients at once, one row each, with a tag, recipient count and
 * names, send status, error count and a body preview. The body is a JSON string parsed with Gson
 * into a text, image, video or file shape chosen by mtype, and each branch shows only that
 * preview's views. buildRecipientsText turns user and group ids into a short name list read from
 * the local database. The constructor fixes swipe behaviour and child click ids;
 * setShowResendButton changes the resend button afterwards and redraws.
 */
package com.obsarex.im.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.view.roundedimageview.RoundedImageView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.GroupSendMessagesApi;
import com.obsarex.im.chat.utils.MessageFileIcons;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.owen.im.internal.cache.file.FileUtil;

import java.util.List;

public class GroupSendAdapter extends BaseQuickAdapter<GroupSendMessagesApi.Result.RecordsBean, BaseViewHolder> {

    public String placeholderText;
    public boolean swipeDisabled;
    /**
     * Defaults to true, but the constructor always overwrites it.
     */
    public boolean showResendButton = true;

    public GroupSendAdapter(int layoutResId, String placeholderText, boolean swipeDisabled, boolean showResendButton) {
        super(layoutResId);
        // A null placeholder is stored as an empty string, so the field is never null.
        this.placeholderText = null == placeholderText ? "" : placeholderText;
        this.swipeDisabled = swipeDisabled;
        this.showResendButton = showResendButton;
        // Registers these child views so taps on recipients, error list, resend, media, file and
        // remove go to the child-click listener.
        addChildClickViewIds(R.id.recipients_all_tv, R.id.error_list_tv, R.id.send_again_tv,
                R.id.content_iv, R.id.file_view, R.id.player_iv, R.id.bt_remove);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupSendMessagesApi.Result.RecordsBean item) {
        // setVisible(false) leaves the resend button invisible but keeps its space.
        holder.setVisible(R.id.send_again_tv, showResendButton);
        SwipeMenuLayout swipeLayout = holder.findView(R.id.swipe_layout);
        // setSwipeEnable toggles swiping here; it receives the negation of
        // swipeDisabled.
        swipeLayout.setSwipeEnable(!swipeDisabled);
        holder.setText(R.id.item_label_tv, TextUtils.isEmpty(item.getLabel()) ? getContext().getString(R.string.chat_group_send_unnamed_tag) : item.getLabel());
        holder.setTextColor(R.id.item_label_tv, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        holder.setBackgroundResource(R.id.item_label_tv, R.drawable.shape_0abf83_solid_2);
        holder.setText(R.id.recipients_num_tv, getContext().getString(R.string.chat_group_send_recept_template, item.getTotalCount()));
        holder.setText(R.id.recipients_tv, buildRecipientsText(item.getUserUidList(), item.getGroupUidList()));
        // Set to "sending" first, then replaced below according to status.
        holder.setText(R.id.status_tv, getContext().getString(R.string.chat_group_send_status_sending));

        //0文字 1图片 2视频 其他为文件
        if (item.getMtype() == 0) {
            holder.setGone(R.id.content_iv, true);
            holder.setGone(R.id.player_iv, true);
            holder.setGone(R.id.file_group, true);
            holder.setGone(R.id.send_error_tv, true);
            holder.setGone(R.id.error_list_tv, true);
            holder.setGone(R.id.content_tv, false);
            holder.setGone(R.id.file_view, true);
            // The body JSON is parsed on every bind; malformed JSON makes fromJson throw here, and
            // it is not caught.
            holder.setText(R.id.content_tv, GsonUtils.getGson().fromJson(
                    item.getBody(), GroupSendMessagesApi.TextBody.class).getContent());
        } else if (item.getMtype() == 1) {
            holder.setGone(R.id.player_iv, true);
            holder.setGone(R.id.file_group, true);
            holder.setGone(R.id.content_tv, true);
            holder.setGone(R.id.send_error_tv, true);
            holder.setGone(R.id.error_list_tv, true);
            holder.setGone(R.id.content_iv, false);
            holder.setGone(R.id.file_view, true);
            RoundedImageView imageView = holder.findView(R.id.content_iv);
            GroupSendMessagesApi.ImageBody imageBody = GsonUtils.getGson().fromJson(
                    item.getBody(), GroupSendMessagesApi.ImageBody.class);
            String localPath = imageBody.getiImg();
            String coverUrl;
            // The local path wins unless it is empty or the literal text "null", in which case the
            // name field is loaded. Example: iImg "null" and name "a.jpg" load "a.jpg".
            if (TextUtils.isEmpty(localPath) || "null".equals(localPath)) {
                coverUrl = imageBody.getName();
            } else {
                coverUrl = localPath;
            }
            ImageLoader.getInstance().loadUrl(coverUrl).
                    setThumbnailRatio(ConvertUtils.dp2px(8f))
                    .setSkipMemoryCache(true)
                    .into(imageView);
        } else if (item.getMtype() == 2) {
            holder.setGone(R.id.file_group, true);
            holder.setGone(R.id.content_tv, true);
            holder.setGone(R.id.send_error_tv, true);
            holder.setGone(R.id.error_list_tv, true);
            // Videos reuse content_iv for the cover image from cImg and also show the player icon.
            holder.setGone(R.id.content_iv, false);
            holder.setGone(R.id.player_iv, false);
            holder.setGone(R.id.file_view, true);
            RoundedImageView imageView = holder.findView(R.id.content_iv);
            GroupSendMessagesApi.VideoBody videoBody = GsonUtils.getGson().fromJson(
                    item.getBody(), GroupSendMessagesApi.VideoBody.class);
            ImageLoader.getInstance().loadUrl(videoBody.getcImg())
                    .setThumbnailRatio(ConvertUtils.dp2px(8f))
                    .setSkipMemoryCache(true)
                    .into(imageView);
        } else {
            holder.setGone(R.id.content_iv, true);
            holder.setGone(R.id.player_iv, true);
            holder.setGone(R.id.content_tv, true);
            holder.setGone(R.id.send_error_tv, true);
            holder.setGone(R.id.error_list_tv, true);
            holder.setGone(R.id.file_group, false);
            holder.setGone(R.id.file_view, false);
            GroupSendMessagesApi.FileBody fileBody = GsonUtils.getGson().fromJson(
                    item.getBody(), GroupSendMessagesApi.FileBody.class);
            // The icon is chosen from the file name, while the suffix label shows the body's type
            // field and FileUtil formats the size.
            holder.setImageResource(R.id.content_file_iv, MessageFileIcons.getIconRes(fileBody.getName()));
            holder.setText(R.id.content_file_suffix_tv, fileBody.getType());
            holder.setText(R.id.file_name_tv, fileBody.getName());
            holder.setText(R.id.file_size_tv, FileUtil.formatFileSize(fileBody.getSize()));
        }

        // Status 1 shows "sending"; any other value shows "sent".
        if (item.getStatus() == 1) {
            holder.setText(R.id.status_tv, getContext().getString(R.string.chat_group_send_status_sending));
        } else {
            holder.setText(R.id.status_tv, getContext().getString(R.string.chat_group_send_status_sent));
        }
        holder.setText(R.id.send_error_tv, getContext().getString(R.string.chat_group_send_error_template, item.getErrorCount()));
        // The error-count line is shown for every row, whatever the branches above set, while the
        // error-list link appears only when errorCount is above 0.
        holder.setGone(R.id.send_error_tv, false);
        holder.setGone(R.id.error_list_tv, item.getErrorCount() > 0 ? false : true);
    }

    /**
     * Redraws all rows so visible items pick up the new resend-button visibility.
     */
    public void setShowResendButton(boolean b) {
        this.showResendButton = b;
        notifyDataSetChanged();
    }

    /**
     * Builds a "；"-separated list of recipient names, each cut to its first 5 characters; returns
     * "" when both lists are null or empty.
     */
    public final String buildRecipientsText(List<String> userList, List<String> groupList) {
        if ((null == userList || userList.isEmpty()) && (null == groupList || groupList.isEmpty())) {
            return "";
        }
        StringBuilder records = new StringBuilder();
        // Ids in userList are looked up as contacts first and, failing that, as groups; ids found
        // in neither add nothing.
        if (null != userList) {
            for (String uid : userList) {
                try {
                    // A database error for one id is printed and skipped, so the remaining ids are
                    // still listed.
                    ContactEntity info = DbManager.getInstance().getContactManager().getContact(uid);
                    if (null != info) {
                        String name = info.getNickNameOrRemark();
                        // Example: "Sunflower" becomes "Sunfl"; names of 5 or fewer characters
                        // stay whole.
                        if (!TextUtils.isEmpty(name) && name.length() > 5) {
                            name = name.substring(0, 5);
                        }
                        records.append(name).append("；");
                    } else {
                        GroupListEntity groupInfo = DbManager.getInstance().getGroupListManager().getGroup(uid);
                        if (null != groupInfo) {
                            String groupName = groupInfo.getGroupName();
                            if (!TextUtils.isEmpty(groupName) && groupName.length() > 5) {
                                groupName = groupName.substring(0, 5);
                            }
                            records.append(groupName).append("；");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != groupList) {
            for (String uid : groupList) {
                try {
                    // Ids in groupList are looked up only as groups.
                    GroupListEntity groupInfo = DbManager.getInstance().getGroupListManager().getGroup(uid);
                    if (null != groupInfo) {
                        String groupName = groupInfo.getGroupName();
                        if (!TextUtils.isEmpty(groupName) && groupName.length() > 5) {
                            groupName = groupName.substring(0, 5);
                        }
                        records.append(groupName).append("；");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Drops the trailing "；". Example: names "Sunflower" and "Bo" build "Sunfl；Bo；", returned
        // as "Sunfl；Bo". If no id resolved, records is empty and "" is returned.
        return TextUtils.isEmpty(records) ? records.toString() :
                records.substring(0, records.length() - 1);
    }
}

/*
 * Lists group-send records in pages, with the first page at the bottom and each later page
 * inserted above it, like a chat history. Pull-to-refresh raises the shared `pageNumber` and
 * `loadMessages` fetches that page. Page 1 replaces the list, scrolls to the bottom and passes the
 * bottom record to `resendLastMessage`, which saves it as a local message through the OIM message
 * manager. Item child clicks open member lists, media previews or file details, delete a record,
 * or launch `GroupSendActivity`. An OK result from that activity resets to page 1 and reloads. A
 * `LiveDataBus` event re-reads the stored flag that controls the title button and the adapter's
 * resend button.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.RecycleViewDivider;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupSendAdapter;
import com.obsarex.im.chat.api.GroupSendDeleteApi;
import com.obsarex.im.chat.api.GroupSendMessagesApi;
import com.obsarex.im.chat.databinding.ActivityGroupSendListBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.utils.NetFilePathConvertor;
import com.obsarex.mediapick.PicturePreviewUtil;
import com.obsarex.mediapick.PreviewModel;
import com.google.gson.JsonObject;
import com.lxj.xpopup.util.XPopupUtils;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.FileMsgContent;
import com.owen.im.internal.model.message.ImageMsgContent;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.model.message.VideoMsgContent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class GroupSendListActivity extends BaseActivity<ActivityGroupSendListBinding> {
    @Override
    public void onEvent() {
        // The title button creates a new send: it launches `GroupSendActivity` with no record,
        // through the same launcher used for editing existing records.
        click(mTvRightSubTitle, this::onNewSendClick);
    }

    /**
     * `pageNumber` is 1-based. Page 1 replaces the adapter data and any higher page is prepended.
     * For example, a second pull asks for page 3 with 15 records per page.
     */
    public int pageSize = 15;
    public int pageNumber = 1;
    public GroupSendAdapter adapter;
    /**
     * Becomes an empty string when no user info is stored. It is sent with every list and delete
     * request and handed to the adapter.
     */
    public String userUid;

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupSendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.refreshLayout);
        setTitle(getString(R.string.menu_group_send));
        // This stored flag decides whether the title button is visible and styled, and whether the
        // adapter shows its resend button. `onChatUpFileUpdated` applies it again later.
        boolean chatUpFileLimit = SpManager.getInstance().isGroupHairAssistant();
        showRightTv(chatUpFileLimit);
        if (chatUpFileLimit) {
            mTvRightSubTitle.setBackgroundResource(R.drawable.selector_title_right_btn);
            mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
            setRightTvText(getString(R.string.chat_new_group_send));
            setRightTvTextSize(14);
        }
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        userUid = userInfo == null ? "" : userInfo.getUserUid();
        boolean isRtl = XPopupUtils.isLayoutRtl(this);
        mBinding.rv.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_chat, true));
        adapter = new GroupSendAdapter(R.layout.item_group_send_list, userUid, isRtl, chatUpFileLimit);
        mBinding.rv.setAdapter(adapter);
        // The shared no-data layout is reused as the empty view with its text hidden, so an empty
        // history shows only the layout itself.
        View noView = LayoutInflater.from(GroupSendListActivity.this).inflate(R.layout.layout_chat_hist_no_data, null);
        TextView noDataTv = noView.findViewById(R.id.no_data_tv);
        if (noDataTv != null) {
            noDataTv.setVisibility(View.GONE);
        }
        adapter.setEmptyView(noView);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down fetches the next page instead of reloading page 1. For example, 1
                // becomes 2 and the result goes above the current rows. `onFail` undoes this
                // increment.
                pageNumber++;
                loadMessages();
            }
        });
        //刚进来，直接跳到聊天列表最底部
        mBinding.rv.scrollToPosition(adapter.getItemCount() - 1);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The callback's `adapter` parameter shadows the field, so the record is read
                // through the activity's typed field.
                GroupSendMessagesApi.Result.RecordsBean item = GroupSendListActivity.this.adapter.getItem(position);
                if (id == R.id.recipients_all_tv) {
                    // all
                    GroupSendMemberActivity.start(GroupSendListActivity.this, 0, String.valueOf(item.getLabelId()), String.valueOf(item.getId()));
                } else if (id == R.id.error_list_tv) {
                    // 失败
                    GroupSendMemberActivity.start(GroupSendListActivity.this, 1, String.valueOf(item.getLabelId()), String.valueOf(item.getId()));
                } else if (id == R.id.content_iv || id == R.id.player_iv) {
                    // 图片预览
                    List<PreviewModel> previewModels = new ArrayList<>();
                    // Type 1 is parsed as an image body. Every other type that reaches this branch
                    // is treated as a video.
                    if (item.getMtype() == 1) {
                        GroupSendMessagesApi.ImageBody image = GsonUtils.getGson().fromJson(item.getBody(), GroupSendMessagesApi.ImageBody.class);
                        String iImage = image.getiImg();
                        // A missing `iImg`, or the literal text "null", falls back to the full
                        // image name, so preview and original then use the same file.
                        if (TextUtils.isEmpty(iImage) || "null".equals(iImage)) {
                            iImage = image.getName();
                        }
                        // Values that already start with "http" are used as is. Anything else is
                        // passed through `NetFilePathConvertor` to get a network path.
                        String originImage = image.getName().startsWith("http") ? image.getName() : NetFilePathConvertor.getInstance().convert(image.getName());
                        String displayImage = iImage.startsWith("http") ? iImage : NetFilePathConvertor.getInstance().convert(iImage);
                        previewModels.add(new PreviewModel(displayImage, originImage));
                    } else {
                        GroupSendMessagesApi.VideoBody video = GsonUtils.getGson().fromJson(item.getBody(), GroupSendMessagesApi.VideoBody.class);
                        String originVideo = video.getName().startsWith("http") ? video.getName() : NetFilePathConvertor.getInstance().convert(video.getName());
                        String coverImage = video.getcImg().startsWith("http") ? video.getcImg() : NetFilePathConvertor.getInstance().convert(video.getcImg());
                        previewModels.add(new PreviewModel(coverImage, originVideo, true));
                    }
                    // The list always holds exactly one model, so `size() - 1` opens it at index
                    // 0.
                    PicturePreviewUtil.preview(GroupSendListActivity.this, previewModels, previewModels.size() - 1);
                } else if (id == R.id.file_view) {
                    GroupSendMessagesApi.FileBody file = GsonUtils.getGson().fromJson(item.getBody(), GroupSendMessagesApi.FileBody.class);
                    CommonFileDetailActivity.launch(GroupSendListActivity.this, file.getName(), file.getPath(), file.getSize());
                } else if (id == R.id.bt_remove) {
                    deleteMessage(position);
                } else {
                    // Any other child view opens the record in `GroupSendActivity`. Its result
                    // comes back through `launcher` to `onSendResult`.
                    launcher.launch(GroupSendActivity.newIntent(GroupSendListActivity.this, item));
                }
            }
        });
        loadMessages();
        LiveDataBus.getInstance().with("updateChatUpFile").observe(this, this::onChatUpFileUpdated);
    }

    /**
     * Registered as a field initializer so that registration happens during construction, before
     * the activity is started, which the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSendResult);

    private void onSendResult(ActivityResult activityResult) {
        // Only an OK result resets to page 1. The reload then replaces the list and triggers
        // `resendLastMessage` again.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            pageNumber = 1;
            loadMessages();
        }
    }

    /**
     * Reads `pageNumber` when the request is built, so the refresh listener and `onSendResult`
     * must set it before calling this.
     */
    private void loadMessages() {
        GroupSendMessagesApi api = new GroupSendMessagesApi();
        api.setPageNumber(pageNumber);
        api.setPageSize(pageSize).setUserUid(userUid);
        HttpEngine.post(this, api, new SimpleHttpCallback<HttpData<GroupSendMessagesApi.Result>>(new HttpListener<HttpData<GroupSendMessagesApi.Result>>()) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Rolls back the increment made by the refresh listener, so the next pull asks for
                // the same page again. For example, a failed page 3 leaves `pageNumber` at 2. It
                // never drops below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mBinding.refreshLayout.finishRefresh();
            }

            @Override
            public void onSucceed(HttpData<GroupSendMessagesApi.Result> result) {
                // The refresh spinner is stopped on success and on failure alike.
                mBinding.refreshLayout.finishRefresh();
                if (pageNumber == 1) {
                    // A null result or null record list on page 1 clears the adapter instead of
                    // keeping stale rows.
                    adapter.setList(result.getData() != null && result.getData().getRecords() != null ? result.getData().getRecords() : new ArrayList<>());
                    mBinding.rv.scrollToPosition(adapter.getItemCount() - 1);
                    // Runs only after a page-1 load, once the bottom row is the last element of
                    // the adapter data.
                    resendLastMessage();
                } else if (result.getData() != null && result.getData().getRecords() != null) {
                    // Records of a later page go in at index 0, above the rows already shown. A
                    // null payload there is ignored.
                    adapter.addData(0, result.getData().getRecords());
                }
            }
        });
    }

    /**
     * Called for every "updateChatUpFile" event. It re-reads the stored flag instead of using the
     * event object.
     */
    private void onChatUpFileUpdated(Object o) {
        boolean chatUpFileLimit = SpManager.getInstance().isGroupHairAssistant();
        showRightTv(chatUpFileLimit);
        adapter.setShowResendButton(chatUpFileLimit);
    }

    private void onNewSendClick(View view) {
        launcher.launch(GroupSendActivity.newIntent(this, null));
    }

    private void resendLastMessage() {
        // Uses the adapter's current data, so after a page-1 load the last element is the bottom
        // row of the list.
        List<GroupSendMessagesApi.Result.RecordsBean> records = adapter.getData();
        if (records != null && !records.isEmpty()) {
            GroupSendMessagesApi.Result.RecordsBean lastMessage = records.get(records.size() - 1);
            int type = lastMessage.getMtype();
            MsgBean message = null;
            // The record body is a JSON string. It is parsed generically because each type reads
            // different keys.
            JsonObject jsonObject = GsonUtils.getGson().fromJson(lastMessage.getBody(), JsonObject.class);
            // 0 文本, 1 图片, 2 视频, 5 文件
            switch (type) {
                case 0: {
                    // The literal arguments are the same in all four cases. Only the content
                    // object changes with the type.
                    message = MsgBean.obtainTextMsg("100001", 3, TextMsgContent.obtain(jsonObject.get("content").getAsString()));
                    break;
                }
                case 1: {
                    message = MsgBean.obtainImageMsg("100001", 3, ImageMsgContent.obtain(
                            jsonObject.get("width").getAsInt(),
                            jsonObject.get("height").getAsInt(),
                            jsonObject.get("size").getAsLong(),
                            jsonObject.get("name").getAsString(),
                            jsonObject.has("iImg") && !jsonObject.get("iImg").isJsonNull() ? jsonObject.get("iImg").getAsString() : jsonObject.get("name").getAsString()));
                    break;
                }
                case 2: {
                    message = MsgBean.obtainVideoMsg("100001", 3, VideoMsgContent.obtain(
                            jsonObject.get("cWidth").getAsInt(),
                            jsonObject.get("cHeight").getAsInt(),
                            jsonObject.get("length").getAsLong(),
                            jsonObject.get("name").getAsString(),
                            jsonObject.get("cImg").getAsString()));
                    break;
                }
                case 5: {
                    message = MsgBean.obtainFileMsg("100001", 3, FileMsgContent.obtain(
                            jsonObject.get("size").getAsLong(),
                            jsonObject.get("name").getAsString(),
                            jsonObject.get("path").getAsString()));
                    break;
                }
            }
            // A type outside the four cases leaves `message` null, so nothing is saved.
            if (message != null) {
                message.setSendStatus(2);
                message.setUploadFileStatus(1);
                // `sendTime` must match "yyyy-MM-dd HH:mm:ss". It is read as local time in the
                // device's default zone and converted to epoch milliseconds.
                LocalDateTime localDateTime = LocalDateTime.parse(lastMessage.getSendTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                message.setLocalSendTime(localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                // The save runs in the background, so this method returns before the message is
                // stored.
                OIM.getInstance().getMessageManager().saveMessageInBackground(message);
            }
        }
    }

    private void deleteMessage(int position) {
        GroupSendDeleteApi deleteApi = new GroupSendDeleteApi();
        // The record is looked up by the position captured at click time. The server deletes by
        // the record id.
        deleteApi.setUserUid(userUid).setId(String.valueOf(adapter.getItem(position).getId()));
        HttpEngine.post(this, deleteApi, new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<HttpData<Boolean>>()) {
            @Override
            public void onSucceed(HttpData<Boolean> result) {
                // A null or false response is treated as failure and shows a toast. The row is
                // removed only when the server returns true.
                if (result.getData() == null || !result.getData()) {
                    ToastUtil.show(GroupSendListActivity.this.getString(R.string.common_operate_fail));
                } else {
                    adapter.removeAt(position);
                }
            }
        });
    }
}

/*
 * Shows a group's name and avatar, lets the user replace the avatar, and opens GroupNickActivity
 * to rename the group. initView fills the views from intent extras, then loadGroupInfo fetches the
 * group and overwrites them with any non-empty values. An avatar change runs from the picker to
 * uploadAvatar, then through the UploadManager singleton to avatarUploadListener, which posts the
 * uploaded URL to the server, updates the local group cache and fetches the group again. Both edit
 * paths set modified, and finish turns that into RESULT_OK so the caller can refresh. The listener
 * is added in initView and removed in onDestroy, so those two calls must stay paired.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.oss.SimpleUploadListener;
import com.obsarex.base.oss.UploadListener;
import com.obsarex.base.oss.UploadManager;
import com.obsarex.base.oss.core.UploadResult;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.GroupAvatarModifyApi;
import com.obsarex.im.chat.databinding.ActivityGroupInfoBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.simple.SimpleGroupGetInfoListener;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.obsarex.mediapick.PictureSelectorUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * @Description: 群信息
 */
public class GroupInfoActivity extends BaseActivity<ActivityGroupInfoBinding> {

    /**
     * Group id from the "chatId" extra; it keys the fetch, the avatar modify request, the local
     * cache updates and the rename screen.
     */
    private String chatId;

    /**
     * Latest known avatar URL and name: first taken from the intent, then replaced only by
     * non-empty values from a fetch or a rename result. groupName is the text the rename screen is
     * opened with.
     */
    private String groupAvatar;
    private String groupName;

    private GroupEntity group;

    /**
     * Set after a successful avatar save or a RESULT_OK from the rename screen, and read in
     * finish.
     */
    private boolean modified;

    /**
     * Receives upload callbacks from the UploadManager singleton; the loading dialog opened in
     * uploadAvatar is closed either here on failure or in the HTTP callback below.
     */
    private UploadListener avatarUploadListener = new SimpleUploadListener() {

        @Override
        public void onFail(String localPath, Exception e) {
            hideDialog();
            ToastUtil.show(getString(R.string.business_code_99999));
        }

        @Override
        public void onSuccess(String localPath, UploadResult uploadResult) {
            // The storage URL becomes the new avatar: it is posted with the current user's uid,
            // and only after the server accepts it is it written to the local group cache and
            // shown.
            String result = uploadResult.getUrl();
            HttpEngine.request(
                    new GroupAvatarModifyApi()
                            .setUserId(JIMSdk.getInstance().getConfig().getUserUid())
                            .setGroupId(chatId)
                            .setGroupAvatar(result),
                    new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {

                        @Override
                        public void onFail(Exception e) {
                            // super.onFail is kept so the shared callback handles the error; the
                            // dialog is then closed here.
                            super.onFail(e);
                            hideDialog();
                        }

                        @Override
                        public void onSucceed(HttpData<Boolean> data) {
                            // 设置群头像
                            OIM.getInstance().getGroupInfoManager().setGroupAvatar(chatId, result);
                            // 关闭进度框
                            hideDialog();
                            // 更新群头像
                            ImageLoader.getInstance().loadUrl(result).setSkipMemoryCache(true).setPlaceholderRes(R.drawable.default_group_avatar).setErrorRes(R.drawable.default_group_avatar).into(mBinding.groupInfoAvatar);
                            // 标记群信息已经修改
                            modified = true;
                            // 获取最新群信息
                            loadGroupInfo();
                        }
                    });
        }
    };

    @Override
    public void finish() {
        // Without a change the result stays at its default, so the caller, which opened this
        // screen with request code 102, only sees RESULT_OK when the name or avatar actually
        // changed.
        if (modified) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.group_info));
        // The extras are written by start; a missing name or avatar leaves the layout's default
        // text and image until the fetch returns.
        chatId = getIntent().getStringExtra("chatId");
        groupName = getIntent().getStringExtra("groupName");
        groupAvatar = getIntent().getStringExtra("groupAvatar");
        if (!TextUtils.isEmpty(groupName)) {
            mBinding.groupName.setText(groupName);
        }
        if (!TextUtils.isEmpty(groupAvatar)) {
            ImageLoader.getInstance().loadUrl(groupAvatar).setSkipMemoryCache(true).setPlaceholderRes(R.drawable.default_group_avatar).setErrorRes(R.drawable.default_group_avatar).into(mBinding.groupInfoAvatar);
        }
        // The fetch runs even when the extras are present, so stale values are replaced; it shows
        // its own loading dialog.
        loadGroupInfo();
        // This registration must be matched by the removal in onDestroy, or the singleton would
        // keep calling into a destroyed activity.
        UploadManager.getInstance().addUploadListener(avatarUploadListener);
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClicked);
        click(mBinding.groupInfoAvatarLayout, this::onAvatarClicked);
        click(mBinding.groupInfoNameLayout, this::onGroupNameClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void loadGroupInfo() {
        showLoadingDialog("");
        // onLoaded forwards to onSuccess, so both callbacks share the same null and empty checks;
        // a null group only closes the dialog.
        OIM.getInstance().getGroupInfoManager().fetchGroupInfo(chatId, new SimpleGroupGetInfoListener() {

            @Override
            public void onLoaded(GroupEntity group, int code) {
                onSuccess(group);
            }

            @Override
            public void onSuccess(GroupEntity group) {
                hideDialog();
                if (group != null) {
                    GroupInfoActivity.this.group = group;
                    // 设置群名称
                    if (!TextUtils.isEmpty(group.getGroupName())) {
                        GroupInfoActivity.this.groupName = group.getGroupName();
                        mBinding.groupName.setText(group.getGroupName());
                    }
                    // 设置群头像
                    if (!TextUtils.isEmpty(group.getGroupAvatar())) {
                        GroupInfoActivity.this.groupAvatar = group.getGroupAvatar();
                        ImageLoader.getInstance().loadUrl(group.getGroupAvatar()).setSkipMemoryCache(true).setPlaceholderRes(R.drawable.default_group_avatar).setErrorRes(R.drawable.default_group_avatar).into(mBinding.groupInfoAvatar);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                hideDialog();
                // The failure code and the server message are both handed to BusinessCodeManager
                // to build the toast text.
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(code, message));
            }
        });
    }

    private void onAvatarClicked(View view) {
        PictureSelectorUtil.selectImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first picked item is used, and only if its MIME type contains "image";
                // a cancel or an empty list does nothing. The compressed copy is uploaded, not the
                // original file.
                if (null != result && result.size() > 0) {
                    LocalMedia media = result.get(0);
                    if (media.getMimeType().contains("image")) {
                        File imageFile = new File(media.getCompressPath());
                        uploadAvatar(imageFile);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void uploadAvatar(File file) {
        showLoadingDialog("");
        // The call returns without a result; completion arrives later through
        // avatarUploadListener, which closes the dialog opened here.
        UploadManager.getInstance().upload(file.getPath(), 2, file.getName());
    }

    private void onGroupNameClicked(View view) {
        // Opens the editor in group-name mode with the current name; its result comes back through
        // onActivityResult with request code 102.
        GroupNickActivity.start(this, chatId, groupName, true);
    }

    // 处理修改群昵称或者群名称的的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 matches GroupNickActivity.start. The change is counted even when no
        // data comes back, but the label only updates when a non-empty "content" extra is
        // returned, for example "Team A" replacing the old name.
        if (resultCode == RESULT_OK && requestCode == 102) {
            modified = true;
            if (data == null) {
                return;
            }
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                groupName = content;
                mBinding.groupName.setText(content);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once removed, uploads that finish later no longer reach this screen.
        UploadManager.getInstance().removeUploadListener(avatarUploadListener);
    }

    /**
     * 跳转到本页面的Intent
     */
    public static void start(Activity activity, String chatId, String groupName, String groupAvatar) {
        // Opened for a result with request code 102, so the caller's onActivityResult receives
        // RESULT_OK from finish when something was edited.
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("groupAvatar", groupAvatar);
        activity.startActivityForResult(intent, 102);
    }
}

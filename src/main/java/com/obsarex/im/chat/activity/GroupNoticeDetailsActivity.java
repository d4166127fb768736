/*
 * Shows one group notice fetched by group and notice id, and lets users whose role is 1 or 2 edit
 * or delete it. initView reads the extras that startNoticeDetails puts in the intent, then
 * loadNoticeDetail requests the notice. On success, loadNoticeDetail keeps the notice as JSON in
 * noticeJson and draws it through bindNotice. Edit hands that JSON to GroupNoticeActivity, so edit
 * does nothing until a load has succeeded. A successful delete, the deleted-notice error, or an OK
 * result from a launched child each end this screen with RESULT_OK so the caller can react.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.GroupNoticeGetInfoApi;
import com.obsarex.im.chat.databinding.ActivityGroupNoticeDetailsBinding;
import com.obsarex.im.chat.utils.ChatBusinessTaskUtils;
import com.obsarex.im.chat.utils.TranslateLanguageHelper;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.lxj.xpopup.util.XPopupUtils;
import com.owen.im.callback.interfaces.GroupOperateListener;
import com.owen.im.internal.connect.db.model.GroupEntity;

public class GroupNoticeDetailsActivity extends BaseActivity<ActivityGroupNoticeDetailsBinding> {

    public String chatId;
    public int groupRole;
    public String noticeId;
    public boolean rtl;
    /**
     * Gson JSON of the last loaded notice. It stays null until loadNoticeDetail succeeds, and
     * onEditClick checks it before opening the editor.
     */
    public String noticeJson;

    public static void startNoticeDetails(Activity activity, String chatId, int groupRole, String noticeId) {
        Intent intent = new Intent(activity, GroupNoticeDetailsActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        intent.putExtra("noticeId", noticeId);
        // Request code 107 is one of the two codes that onActivityResult in both notice screens
        // treats as a change, so an OK result from here makes the caller react.
        activity.startActivityForResult(intent, 107);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from a child opened with 102 or 107, such as the editor from onEditClick,
        // passes RESULT_OK up and closes this screen rather than reloading the notice here.
        if (resultCode == RESULT_OK && (requestCode == 102
                || requestCode == 107)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initView() {
        // rtl chooses the mirrored top-badge background below, so its rounded corners fall on the
        // side that matches the layout direction.
        rtl = XPopupUtils.isLayoutRtl(this);
        setViewNavigationHeight(mBinding.clContent);
        showRightIm(false);
        setTitle(getString(R.string.group_notice));

        chatId = getIntent().getStringExtra("chatId");
        // Defaults to 0 when the extra is absent, which leaves edit and delete hidden because
        // bindNotice shows them only for roles 1 and 2.
        groupRole = getIntent().getIntExtra("groupRole", 0);
        noticeId = getIntent().getStringExtra("noticeId");

        if (rtl) {
            mBinding.tvGroupNoticeDetailsTop.setBackgroundResource(R.drawable.shape_group_notice_top_radius_14_rtl);
        } else {
            mBinding.tvGroupNoticeDetailsTop.setBackgroundResource(R.drawable.shape_group_notice_top_radius_14);
        }
        // The request reads chatId and noticeId, so it must run after the extras above are read.
        loadNoticeDetail();
    }

    public final void loadNoticeDetail() {
        // Both callbacks call hideDialog first, so the loading dialog closes on every outcome.
        showLoadingDialog("");
        HttpEngine.request(this, new GroupNoticeGetInfoApi()
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setGroupId(chatId)
                .setNoticeId(noticeId), new SimpleHttpCallback<HttpData<GroupEntity.GroupNoticeDTO>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<GroupEntity.GroupNoticeDTO> data) {
                hideDialog();
                // Stored before binding, because this JSON is the payload onEditClick passes to
                // the editor.
                noticeJson = GsonUtils.getGson().toJson(data.getData());
                bindNotice(data.getData());
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                if (e instanceof ResultException) {
                    int errorCode = ((ResultException) e).getHttpData().getCode();
                    // 41034: the notice no longer exists
                    if (errorCode == 41034) {
                        ToastUtil.showResource(R.string.group_notice_deleted);
                        // RESULT_OK before finishing lets the caller treat the vanished notice as
                        // a change, the same way a delete from this screen does.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        HttpExceptionHandler.showError(e);
                    }
                } else {
                    HttpExceptionHandler.showError(e);
                }
            }
        });
    }

    public final void bindNotice(GroupEntity.GroupNoticeDTO dto) {
        if (dto != null) {
            // A topStatus of 1 shows the top label and hides the plain top view; any other value
            // does the reverse.
            if (dto.getTopStatus() == 1) {
                mBinding.tvGroupNoticeDetailsTop.setVisibility(View.VISIBLE);
                mBinding.viewGroupNoticeDetailsTop.setVisibility(View.GONE);
            } else {
                mBinding.tvGroupNoticeDetailsTop.setVisibility(View.GONE);
                mBinding.viewGroupNoticeDetailsTop.setVisibility(View.VISIBLE);
            }
            mBinding.tvGroupNoticeDetailsName.setText(dto.getNoticeCreateNickName());
            // createTime is read as epoch milliseconds and formatted in the device time zone with
            // minute precision.
            mBinding.tvGroupNoticeDetailsTime.setText(TimeUtils.millis2String(dto.getCreateTime(), "yyyy/MM/dd HH:mm"));
            ImageLoader.getInstance()
                    .loadUrl(dto.getUserHeader())
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar)
                    .setSkipMemoryCache(true)
                    .into(mBinding.ivGroupNoticeDetailsAvatar);
        }

        // Runs even when dto is null, because it sits outside the null check above.
        mBinding.tvGroupNoticeDetailsContent.setText(TranslateLanguageHelper.getNoticeContent(dto));

        // Edit and delete are only ever made visible here and are never hidden again, so for other
        // roles their state comes from the layout.
        if (groupRole == 2 || groupRole == 1) {
            mBinding.tvGroupNoticeDetailsEdit.setVisibility(View.VISIBLE);
            mBinding.tvGroupNoticeDetailsDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.tvGroupNoticeDetailsEdit, this::onEditClick);
        click(mBinding.tvGroupNoticeDetailsDelete, this::onDeleteClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEditClick(View view) {
        //跳转发布公告界面，传入公告内容
        if (!TextUtils.isEmpty(noticeJson))
            GroupNoticeActivity.launch(this, chatId, groupRole, noticeJson, noticeId);
    }

    private void onDeleteClick(View view) {
        deleteNotice();
    }

    public final void deleteNotice() {
        // A null or empty noticeId skips the call without showing a dialog or a message.
        if (!TextUtils.isEmpty(noticeId)) {
            showLoadingDialog("");
            ChatBusinessTaskUtils.getInstance().deleteGroupNotice(chatId, noticeId, new GroupOperateListener() {
                @Override
                public void onSuccess() {
                    hideDialog();
                    ToastUtil.show(getString(R.string.publish_delete_success));
                    // Posts true under the "updateGroupNotice" key for other observers, then ends
                    // with RESULT_OK, as the deleted-notice path in loadNoticeDetail does.
                    LiveDataBus.getInstance().with("updateGroupNotice").setValue(true);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    hideDialog();
                    // The toast text comes from BusinessCodeManager, which looks up the error code
                    // and is also given the server message.
                    ToastUtil.show(BusinessCodeManager.getInstance().getMessage(errorCode, errorMsg));
                }
            });
        }
    }
}

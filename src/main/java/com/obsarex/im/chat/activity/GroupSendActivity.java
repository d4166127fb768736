/*
 * Lets the user compose one broadcast message, either text or a single image, video or file, and
 * send it to a chosen set of contacts and groups under a label. Members come either from a saved
 * record passed in the intent, looked up in the local database, or from the invite screen, which
 * returns its choice through GroupSendTransfer and a "groupSend" LiveDataBus event. Sending a new
 * set first creates a label on the server and then posts the message with the returned label id; a
 * saved record reuses its label id. Attachments are uploaded through UploadManager, and the shared
 * uploadListener chains the uploads by file name and builds the final JSON content. The fields
 * attachFile, attachType, videoFile, thumbnailFile and sendMessageApi carry state across these
 * asynchronous steps, so they must not be changed between tapping send and the request finishing.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.http.api.UserRoleAuthorityApi;
import com.obsarex.base.oss.SimpleUploadListener;
import com.obsarex.base.oss.UploadListener;
import com.obsarex.base.oss.UploadManager;
import com.obsarex.base.oss.core.UploadResult;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.MessageMediaUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupSendSelectMemberAdapter;
import com.obsarex.im.chat.api.GroupSendCreateLabelApi;
import com.obsarex.im.chat.api.GroupSendMessagesApi;
import com.obsarex.im.chat.api.GroupSendSendMessageApi;
import com.obsarex.im.chat.bean.ContactSelectVO;
import com.obsarex.im.chat.databinding.ActivityGroupSendBinding;
import com.obsarex.im.chat.utils.MessageFileIcons;
import com.obsarex.imsdk.contact.activity.ContactInviteNewActivity;
import com.obsarex.imsdk.contact.util.GroupSendTransfer;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.owen.im.internal.tool.MediaUtils;
import com.obsarex.mediapick.ImageSaveUtil;
import com.obsarex.mediapick.PictureSelectorUtil;
import com.drasano.Logger;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.cache.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSendActivity extends BaseActivity<ActivityGroupSendBinding> {

    /**
     * Set by showAttachMenu and read later by the popup's onSelect: 0 means both files and
     * images/videos are allowed, 1 means files only, 2 means images/videos only.
     */
    public int menuType = 0;
    /**
     * Local thumbnail of the chosen image; its name plus "-thumbnail" is the upload name that
     * uploadListener matches to recognise the thumbnail upload.
     */
    public File thumbnailFile;
    /**
     * Remote URL of the uploaded thumbnail, stored so that the later callback for the full image
     * can put it in the message as "iImg".
     */
    public String thumbnailUrl;
    public File attachFile;
    /**
     * Attachment kind: 0 while an image is still compressing, 1 image, 2 video (attachFile then
     * holds the generated cover and videoFile the video), 3 plain file. It selects the upload path
     * in sendGroupSend and the JSON shape in uploadListener.
     */
    public int attachType;
    /**
     * The picked video itself, kept apart from attachFile because for kind 2 attachFile is only
     * the cover image.
     */
    public File videoFile;
    /**
     * URL of the uploaded video cover, saved between the cover upload callback and the video
     * upload callback.
     */
    public String coverUrl;
    /**
     * Sender id read once in initView; it is an empty string when no user info is stored.
     */
    public String userUid;
    /**
     * Built in sendGroupSend and finished in sendGroupSendRequest, which for attachments runs only
     * after the uploads complete, so it must live in a field.
     */
    public GroupSendSendMessageApi sendMessageApi;
    public GroupSendSelectMemberAdapter memberAdapter;
    /**
     * Saved group-send record from the intent; null means a brand-new send, which changes how
     * members are shown and whether a label must be created first.
     */
    public GroupSendMessagesApi.Result.RecordsBean groupSendRecord;
    /**
     * Registered as a field initializer because AndroidX only accepts registerForActivityResult
     * before the activity reaches STARTED; registering on click would throw.
     */
    public final ActivityResultLauncher<Intent> fileSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onFileSelected);

    /**
     * Packs the record under "bean" so that initView can read it back with getSerializableExtra;
     * pass null to start a new send.
     */
    public static Intent newIntent(Context context, GroupSendMessagesApi.Result.RecordsBean bean) {
        Intent intent = new Intent(context, GroupSendActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        // Absent when the screen was opened without a record, which makes groupSendRecord null.
        groupSendRecord = (GroupSendMessagesApi.Result.RecordsBean) getIntent().getSerializableExtra("bean");
        setTitle(getString(R.string.menu_group_send));
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        userUid = (userInfo == null) ? "" : userInfo.getUserUid();
        // Starts in text mode so that only the text box is visible until the radio group changes.
        applyTextMode(true);
        // The flag is true only when composing a new send.
        memberAdapter = new GroupSendSelectMemberAdapter(groupSendRecord == null);
        if (groupSendRecord == null) {
            mBinding.memberRv.setVisibility(View.GONE);
            mBinding.llTopTip.setVisibility(View.VISIBLE);
        } else {
            mBinding.memberRv.setVisibility(View.VISIBLE);
            mBinding.llTopTip.setVisibility(View.GONE);
        }
        mBinding.memberRv.setAdapter(memberAdapter);
        // Shows a label length of 0 until the first text change updates it.
        mBinding.inputNumTv.setText(StringUtils.getString(R.string.group_send_tag, String.valueOf(0)));
        // Must stay paired with the removal in onDestroy, or upload callbacks would keep reaching
        // a finished activity.
        UploadManager.getInstance().addUploadListener(uploadListener);
        // Fills members and the label only for a saved record, then updateSendButton runs against
        // that member list.
        loadSelectedData();
        updateSendButton();
    }

    @Override
    public void onEvent() {
        mBinding.labelEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the label's current length: an empty label shows "0", and "hello" shows
                // "5".
                mBinding.inputNumTv.setText(StringUtils.getString(R.string.group_send_tag, String.valueOf(TextUtils.isEmpty(s) ? "0" : s.length())));
            }
        });
        mBinding.textEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the send button on each edit, since blank or whitespace-only text
                // keeps it disabled in text mode.
                updateSendButton();
            }
        });
        mBinding.typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to attachment mode re-shows a previously picked attachment instead of
                // losing it.
                applyTextMode(checkedId == R.id.text_rb);
                updateSendButton();
            }
        });
        memberAdapter.setOnItemClickListener(new GroupSendSelectMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, boolean add) {
                // Only a click on the last item with the add flag opens the invite screen; other
                // clicks are ignored here.
                if (pos == memberAdapter.getItemCount() - 1 && add) {
                    jumpToInvite();
                }
            }
        });
        click(mBinding.addAttachIv, this::onAddAttachClick);
        click(mBinding.attachReselect, this::onAttachReselectClick);
        click(mBinding.llTopTip, this::onTopTipClick);
        click(mBinding.sendTv, this::onSendClick);
        // The event payload is not used; onGroupSendDataChanged reads the chosen members from
        // GroupSendTransfer instead.
        LiveDataBus.getInstance().with("groupSend").observe(this, data -> onGroupSendDataChanged(data));
    }

    private void onAddAttachClick(View v) {
        checkAuthority();
    }

    private void onAttachReselectClick(View v) {
        checkAuthority();
    }

    private void onTopTipClick(View v) {
        if (groupSendRecord == null) {
            jumpToInvite();
        }
    }

    private void onSendClick(View v) {
        // These guards match updateSendButton, so a tap that arrives while the state is incomplete
        // does nothing: no members, blank text in text mode, or no attachment in attachment mode.
        if (memberAdapter.getData().isEmpty()) {
            return;
        }
        if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.textRb.getId() && StringUtils.isTrimEmpty(mBinding.textEdt.getText().toString())) {
            return;
        }
        if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.attachRb.getId() && attachFile == null) {
            return;
        }
        // A saved record already has a label id; a new send must create its label first, and
        // createLabel then calls sendGroupSend itself.
        if (groupSendRecord != null) {
            sendGroupSend(String.valueOf(groupSendRecord.getLabelId()));
        } else {
            createLabel();
        }
    }

    /**
     * Hides every attachment view first, then in attachment mode restores the preview matching
     * attachType, so an image or cover thumbnail or the file card reappears after toggling modes.
     */
    public final void applyTextMode(boolean isText) {
        mBinding.textEdt.setVisibility(isText ? View.VISIBLE : View.GONE);
        mBinding.addAttachLl.setVisibility(isText ? View.GONE : View.VISIBLE);
        mBinding.attachReselect.setVisibility(View.GONE);
        mBinding.imageVideoLayout.setVisibility(View.GONE);
        mBinding.fileLayout.setVisibility(View.GONE);
        if (!isText) {
            KeyboardUtils.hideSoftInput(mBinding.textEdt);
            // Kinds 1 and 2 both show attachFile as an image, because for a video it holds the
            // cover; kind 0 (still compressing) shows nothing.
            if (attachType == 1 || attachType == 2) {
                ImageLoader.getInstance().loadUrlWithConvert(attachFile.getPath(), true)
                        .setCenterCrop(true)
                        .setThumbnailRatio(ConvertUtils.dp2px(8))
                        .into(mBinding.attachIv);
                showAttachPreview(true);
            } else if (attachType == 3) {
                showFileInfo();
                showAttachPreview(false);
            }
        }
    }

    /**
     * true shows the image/video preview and false shows the file card; either way the add button
     * is replaced by the reselect control.
     */
    public final void showAttachPreview(boolean mediaPreview) {
        mBinding.imageVideoLayout.setVisibility(mediaPreview ? View.VISIBLE : View.GONE);
        mBinding.fileLayout.setVisibility(mediaPreview ? View.GONE : View.VISIBLE);
        mBinding.addAttachLl.setVisibility(View.GONE);
        mBinding.attachReselect.setVisibility(View.VISIBLE);
    }

    public final void checkAuthority() {
        checkUploadAuthority();
    }

    public final void checkUploadAuthority() {
        // Asks the server for this user's upload permissions each time the attach menu is opened,
        // so the menu reflects current rights.
        UserRoleAuthorityApi api = new UserRoleAuthorityApi().setUserUid(
                SpManager.getInstance().getUserInfo().getUserUid());
        HttpEngine.request(api, new SimpleHttpCallback<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                // A permission counts as granted only when its config value is exactly "true"; a
                // missing config entry is compared as "" and becomes false.
                Boolean canUploadFile = ("true").equals(data.getData().getUpFile() != null ? data.getData().getUpFile().getConfigValue() : "");
                Boolean canUploadImage = ("true").equals(data.getData().getUpImageVideoFile() != null ? data.getData().getUpImageVideoFile().getConfigValue() : "");
                showAttachMenu(canUploadFile, canUploadImage);
            }

            @Override
            public void onFail(Exception e) {
                e.getMessage();
            }
        });
    }

    public final void showAttachMenu(Boolean canUploadFile, Boolean canUploadImage) {
        int menuTitles = R.array.chat_group_send_attach_menu;
        getResources().getStringArray(menuTitles);
        int popupLayout = R.layout.pop_bottom_list;
        int popupItemLayout = R.layout.pop_bottom_list_item;
        String[] items = null;
        // Chooses a menu array by permission pair; with neither permission a toast is shown and no
        // menu opens.
        if (canUploadFile && canUploadImage) {
            menuType = 0;
            items = getResources().getStringArray(menuTitles);
        } else if (canUploadFile) {
            menuType = 1;
            items = getResources().getStringArray(R.array.chat_group_send_attach_menu_file);
        } else if (canUploadImage) {
            menuType = 2;
            items = getResources().getStringArray(R.array.chat_group_send_attach_menu_img);
        } else {
            ToastUtil.show(R.string.get_user_authority_fail);
            return;
        }
        new XPopup.Builder(this)
                .isDarkTheme(true)
                .hasShadowBg(true)
                .moveUpToKeyboard(Boolean.FALSE)
                .autoDismiss(true)
                .asBottomList("", items, null, -1, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // menuType decides what a position means: with both permissions, position
                        // 0 is images/videos and any other position is files; with one permission,
                        // any position opens that single picker.
                        switch (menuType) {
                            case 0:
                                if (position == 0) {
                                    String pictureSelectSizeTemp = SpManager.getInstance().getMaxUpImageVideoFileSize();
                                    // The stored maximum size is parsed as a number; if it is
                                    // missing or not numeric the parse throws and the limit stays
                                    // at 200.
                                    long pictureSelectSize = 200;
                                    try {
                                        pictureSelectSize = Long.parseLong(pictureSelectSizeTemp);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    PictureSelectorUtil.openImageVideoSelector(GroupSendActivity.this, pictureSelectSize, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (result != null && !result.isEmpty()) {
                                                handleSelectedMedia(result);
                                                updateSendButton();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                } else {
                                    // The chosen paths come back to onFileSelected through
                                    // fileSelectLauncher.
                                    Intent intent = new Intent(GroupSendActivity.this, FileSelectorActivity.class);
                                    fileSelectLauncher.launch(intent);
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(GroupSendActivity.this, FileSelectorActivity.class);
                                fileSelectLauncher.launch(intent);
                                break;
                            case 2:
                                String pictureSelectSizeTemp = SpManager.getInstance().getMaxUpImageVideoFileSize();
                                long pictureSelectSize = 200;
                                try {
                                    pictureSelectSize = Long.parseLong(pictureSelectSizeTemp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                PictureSelectorUtil.openImageVideoSelector(GroupSendActivity.this, pictureSelectSize, new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result != null && !result.isEmpty()) {
                                            handleSelectedMedia(result);
                                            updateSendButton();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                break;
                        }
                    }
                }, popupLayout, popupItemLayout)
                .show();
    }

    /**
     * Each selected item overwrites the shared attachment fields, so only one attachment is kept
     * at a time.
     */
    public final void handleSelectedMedia(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // Images are compressed in the background; until onSuccess runs, attachType stays 0
            // and attachFile stays null.
            if (media.getMimeType().contains("image")) {
                showAttachPreview(true);
                File sourceFile = PictureSelectorUtil.getFile(getApplicationContext(), media);
                // No attachment is set until compression finishes, so send stays disabled.
                attachFile = null;
                attachType = 0;
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
                    @Override
                    public File doInBackground() throws Throwable {
                        // Compression runs on the IO thread. attachFile is set from its result.
                        return FileUtil.compressImage(sourceFile);
                    }

                    @Override
                    public void onSuccess(File result) {
                        // attachFile and attachType are set together once compression finishes.
                        attachFile = result;
                        mBinding.videoPlayIv.setVisibility(View.GONE);
                        attachType = 1;
                        ImageLoader.getInstance().loadUrlWithConvert(attachFile.getPath(), true)
                                .setCenterCrop(true)
                                .setThumbnailRatio(ConvertUtils.dp2px(8))
                                .into(mBinding.attachIv);
                        // Needed here because the caller's updateSendButton ran before compression
                        // finished and saw no attachment.
                        updateSendButton();
                    }
                });
            } else if (media.getMimeType().contains("video")) {
                // Kept in videoFile so that uploadListener can upload the video after its cover.
                videoFile = PictureSelectorUtil.getFile(getApplicationContext(), media);
                // videos over the limit are sent as a plain file
                if (MessageMediaUtil.isVideoSendAsFile(videoFile.length())) {
                    attachFile = videoFile;
                    attachType = 3;
                    showAttachPreview(false);
                    showFileInfo();
                } else {
                    showAttachPreview(true);
                    // attachFile becomes the generated cover image; the video stays in videoFile,
                    // and kind 2 uploads both.
                    attachFile = PictureSelectorUtil.createVideoCover(getApplicationContext(), videoFile);
                    mBinding.videoPlayIv.setVisibility(View.VISIBLE);
                    attachType = 2;
                    ImageLoader.getInstance().loadUrlWithConvert(attachFile.getPath(), true)
                            .setCenterCrop(true)
                            .setThumbnailRatio(ConvertUtils.dp2px(8))
                            .into(mBinding.attachIv);
                }
            }
        }
    }

    public final void showFileInfo() {
        // Icon, suffix, name and size all come from attachFile's name and length; the size is
        // formatted with 2 decimals, for example 1536 bytes shows as about 1.50KB.
        mBinding.fileIv.setImageResource(MessageFileIcons.getIconRes(attachFile.getName()));
        mBinding.fileSuffixTv.setText(MessageFileIcons.getSuffix(attachFile.getName()));
        mBinding.fileNameTv.setText(attachFile.getName());
        mBinding.fileSizeTv.setText(ConvertUtils.byte2FitMemorySize(attachFile.length(), 2));
    }

    public final void updateSendButton() {
        // Enabled only when there are members and the chosen mode has content: non-blank text in
        // text mode, or a non-null attachFile in attachment mode.
        boolean mMenuEnabled = true;
        if (memberAdapter.getData() == null || memberAdapter.getData().isEmpty()) {
            mMenuEnabled = false;
        } else if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.textRb.getId() && StringUtils.isTrimEmpty(mBinding.textEdt.getText().toString())) {
            mMenuEnabled = false;
        } else if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.attachRb.getId() && attachFile == null) {
            mMenuEnabled = false;
        }
        if (mMenuEnabled) {
            mBinding.sendTv.setEnabled(true);
            mBinding.sendTv.setAlpha(1.0f);
        } else {
            mBinding.sendTv.setEnabled(false);
            // Disabled state is shown by dimming to 70% opacity as well as blocking clicks.
            mBinding.sendTv.setAlpha(0.7f);
        }
    }

    public final void jumpToInvite() {
        long timestamp1 = System.currentTimeMillis();
        // A set, so a contact or group that appears twice in the list is passed only once.
        final Set<String> collector = new HashSet<>();
        memberAdapter.getData().forEach(contact -> {
            collectContactId(collector, contact);
        });
        // The invite screen reads these ids from the shared GroupSendTransfer to pre-select
        // current members; it sends its result back the same way.
        GroupSendTransfer.getInstance().setSelectedIds(collector);
        Logger.logMessage("click mRightTv isGroupAdd jump1: " + (System.currentTimeMillis() - timestamp1) + ", size= " + collector.size());
        startActivity(ContactInviteNewActivity.createGroupSendIntent(this));
    }

    public final void onGroupSendDataChanged(Object data) {
        // The result list is read from the singleton, not from the event payload.
        List<GroupSendTransfer.ResultModel> messages = GroupSendTransfer.getInstance().getResultList();
        // An empty result leaves the current members unchanged rather than clearing them.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<ContactSelectVO> contactSelectVOList = toContactSelectVOs(messages);
        // Replaces the whole member list with the invite screen's result, then shows the list in
        // place of the top tip.
        memberAdapter.setData(contactSelectVOList);
        mBinding.memberRv.setVisibility(View.VISIBLE);
        mBinding.llTopTip.setVisibility(View.GONE);
        updateSendButton();
    }

    /**
     * Converts transfer results into adapter items; type 305 becomes a group item, 306 a contact
     * item, and any other type is skipped.
     */
    public final List<ContactSelectVO> toContactSelectVOs(List<GroupSendTransfer.ResultModel> messages) {
        List<ContactSelectVO> contactSelectVOList = new ArrayList<>();
        if (messages == null || messages.isEmpty()) {
            return contactSelectVOList;
        }
        long timestamp1 = System.currentTimeMillis();
        messages.forEach(message -> {
            // A failure on one entry is printed and skipped, so the other entries still convert.
            try {
                // 305: group, 306: contact
                if (305 == message.getType()) {
                    GroupListEntity groupListEntity = new GroupListEntity();
                    groupListEntity.setGroupId(message.getId());
                    groupListEntity.setGroupName(message.getName());
                    groupListEntity.setGroupAvatar(message.getAvatar());
                    contactSelectVOList.add(new ContactSelectVO(groupListEntity));
                } else if (306 == message.getType()) {
                    ContactEntity contactEntity = new ContactEntity();
                    contactEntity.setFriendUserUID(message.getId());
                    contactEntity.setNickname(message.getName());
                    contactEntity.setAvatar(message.getAvatar());
                    contactEntity.setRoleName(message.getRoleName());
                    contactEntity.setRoleNameEn(message.getRoleNameEn());
                    contactSelectVOList.add(new ContactSelectVO(contactEntity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        Logger.logMessage("click mRightTv isGroupSend parse: " + (System.currentTimeMillis() - timestamp1) + ", size= " + contactSelectVOList.size());
        return contactSelectVOList;
    }

    public final void loadSelectedData() {
        // Only a saved record has members to restore; a new send waits for the invite screen.
        if (groupSendRecord == null) {
            return;
        }
        List<ContactSelectVO> contactSelectVOList = new ArrayList<>();
        if (groupSendRecord.getUserUidList() != null) {
            // User ids are looked up as contacts first, then as groups; an id found as neither is
            // dropped.
            for (String userUid : groupSendRecord.getUserUidList()) {
                try {
                    ContactEntity contact = DbManager.getInstance().getContactManager().getContact(userUid);
                    if (contact != null) {
                        contactSelectVOList.add(new ContactSelectVO(contact));
                        continue;
                    }
                    GroupListEntity group = DbManager.getInstance().getGroupListManager().getGroup(userUid);
                    if (group != null) {
                        contactSelectVOList.add(new ContactSelectVO(group));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (groupSendRecord.getGroupUidList() != null) {
            // Group ids use the reverse order, group first then contact, so an id stored in the
            // other list still resolves.
            for (String groupId : groupSendRecord.getGroupUidList()) {
                try {
                    GroupListEntity group = DbManager.getInstance().getGroupListManager().getGroup(groupId);
                    if (group != null) {
                        contactSelectVOList.add(new ContactSelectVO(group));
                        continue;
                    }
                    ContactEntity contact = DbManager.getInstance().getContactManager().getContact(groupId);
                    if (contact != null) {
                        contactSelectVOList.add(new ContactSelectVO(contact));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Members from the user list come before those from the group list, in their stored order.
        memberAdapter.setData(contactSelectVOList);
        mBinding.labelEdt.setText(groupSendRecord.getLabel());
    }

    public final void createLabel() {
        // The dialog stays up across the label request and the send; each failure path hides it.
        showLoadingDialog("");
        // Splits members into user ids (first) and group ids (second) for the label request.
        Pair<List<String>, List<String>> pair = ContactSelectVO.splitIds(memberAdapter.getData());
        GroupSendCreateLabelApi api = new GroupSendCreateLabelApi();
        api.setLabel(mBinding.labelEdt.getText().toString())
                .setUserUid(userUid)
                .setUserUidList(pair.first)
                .setGroupUidList(pair.second);
        HttpEngine.request(this, api, new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // The returned data is the new label id, which becomes the labelId of the message
                // request.
                if (data.getData() != null) {
                    sendGroupSend(data.getData());
                } else {
                    hideDialogForce();
                    ToastUtil.showText(getString(R.string.common_operate_fail));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideDialogForce();
            }
        });
    }

    public final void sendGroupSend(String uid) {
        // Text is sent at once; attachments first go through uploads and reach
        // sendGroupSendRequest from uploadListener.
        showLoadingDialog("");
        sendMessageApi = new GroupSendSendMessageApi();
        sendMessageApi.setLabelId(uid).setUserUid(userUid);
        if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.textRb.getId()) {
            // Text content is {"content": text, "ext": "Android"} with message type 0.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content", mBinding.textEdt.getText().toString());
                jsonObject.put("ext", "Android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessageApi.setType(0);
            sendGroupSendRequest(jsonObject);
        } else {
            // Message types 1, 2 and 5 go with attachment kinds 1, 2 and 3; any kind other than 1
            // or 2 takes the file path.
            if (attachType == 1) {
                sendMessageApi.setType(1);
                String path = attachFile.getAbsolutePath();
                // A GIF is uploaded whole with no thumbnail, and uploadListener then uses its own
                // URL as the preview image.
                if (PictureMimeType.isUrlHasGif(path)) {
                    String fileName = attachFile.getName();
                    UploadManager.getInstance().upload(path, 4, fileName);
                } else {
                    // For other images the thumbnail is uploaded first; its callback in
                    // uploadListener then starts the full image upload.
                    ImageSaveUtil.generateThumbnail(this, attachFile, (name, thumbPath) -> uploadThumbnail(4, name, thumbPath));
                }
            } else if (attachType == 2) {
                sendMessageApi.setType(2);
                // This uploads the cover; uploadListener uploads the video once the cover
                // succeeds.
                UploadManager.getInstance().upload(attachFile.getPath(), 4, attachFile.getName());
            } else {
                sendMessageApi.setType(5);
                UploadManager.getInstance().upload(attachFile.getPath(), 7, attachFile.getName());
            }
        }
    }

    public final void uploadThumbnail(int code, String name, String path) {
        thumbnailFile = new File(path);
        String filePath = thumbnailFile.getPath();
        // The "-thumbnail" suffix keeps the thumbnail's upload name distinct from the image's, for
        // example "a.jpg" becomes "a.jpg-thumbnail".
        String fileName = thumbnailFile.getName() + "-thumbnail";
        UploadManager.getInstance().upload(filePath, code, fileName);
    }

    public final void sendGroupSendRequest(JSONObject jsonObject) {
        // The JSON content is attached to the request that sendGroupSend already filled with label
        // id, user id and type.
        sendMessageApi.setContent(jsonObject.toString());
        HttpEngine.request(this, sendMessageApi, new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> data) {
                hideDialogForce();
                ToastUtil.show(R.string.chat_group_send_success);
                // RESULT_OK tells the caller that a send was made before this screen closes.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideDialogForce();
            }
        });
    }

    /**
     * Only RESULT_OK with a non-null "pathList" changes anything; a cancel keeps the current
     * attachment.
     */
    public final void onFileSelected(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                List<String> filePaths = intent.getStringArrayListExtra("pathList");
                if (filePaths != null) {
                    // Each path overwrites attachFile, so with two paths only the second stays
                    // attached.
                    for (String path : filePaths) {
                        attachFile = FileUtil.getFile(path);
                        attachType = 3;
                        showAttachPreview(false);
                        showFileInfo();
                        updateSendButton();
                    }
                }
            }
        }
    }

    /**
     * UploadManager callbacks are told apart by file name and by attachType, which together decide
     * whether to start the next upload or send the message.
     */
    public UploadListener uploadListener = new SimpleUploadListener() {
        @Override
        public void onSuccess(String fileName, UploadResult result) {
            if (result != null) {
                JSONObject jsonObject = new JSONObject();
                // Image flow: thumbnail callback, then full image callback, then the send; a GIF
                // skips the first step.
                if (attachType == 1) {
                    // The null check covers GIFs, which never set thumbnailFile.
                    if (thumbnailFile != null && fileName.equals(thumbnailFile.getName() + "-thumbnail")) {
                        thumbnailUrl = result.getUrl();
                        // Starting the full image only after the thumbnail succeeds ensures
                        // thumbnailUrl is set before the image callback builds the JSON.
                        UploadManager.getInstance().upload(attachFile.getPath(), 4, attachFile.getName());
                    }
                    if (fileName.equals(attachFile.getName())) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the pixel width and height, without
                        // loading the bitmap into memory.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(attachFile.getPath(), options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        try {
                            jsonObject.put("name", result.getUrl());
                            // A GIF URL serves as its own preview, because no thumbnail was
                            // uploaded for it.
                            if (PictureMimeType.isUrlHasGif(result.getUrl())) {
                                jsonObject.put("iImg", result.getUrl());
                            } else {
                                jsonObject.put("iImg", thumbnailUrl);
                            }
                            jsonObject.put("height", height);
                            jsonObject.put("width", width);
                            jsonObject.put("size", attachFile.length());
                            jsonObject.put("ext", "Android");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendGroupSendRequest(jsonObject);
                    }
                } else if (attachType == 2) {
                    // the cover is uploaded first, then the video itself
                    if (fileName.equals(attachFile.getName())) {
                        coverUrl = result.getUrl();
                        // The video is uploaded only after the cover succeeds, so coverUrl is set
                        // when the video callback builds the JSON.
                        UploadManager.getInstance().upload(videoFile.getPath(), 5, videoFile.getName());
                    }
                    if (fileName.equals(videoFile.getName())) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // The dimensions come from the cover image, since attachFile holds the
                        // cover for kind 2.
                        BitmapFactory.decodeFile(attachFile.getPath(), options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        try {
                            jsonObject.put("name", result.getUrl());
                            jsonObject.put("cImg", coverUrl);
                            jsonObject.put("cHeight", height);
                            jsonObject.put("cWidth", width);
                            // The video length is sent as a duration in seconds.
                            jsonObject.put("length", MediaUtils.getDurationSeconds(videoFile.getPath()));
                            jsonObject.put("ext", "Android");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendGroupSendRequest(jsonObject);
                    }
                } else {
                    // The message uses the name without its cache form, and the file type is
                    // derived from that name.
                    String actualFileName = MessageCacheUtil.toNoCacheName(FileUtil.getFileName(attachFile.getPath()));
                    try {
                        jsonObject.put("name", actualFileName);
                        jsonObject.put("path", result.getUrl());
                        jsonObject.put("type", FileUtil.getFileType(actualFileName));
                        jsonObject.put("size", attachFile.length());
                        jsonObject.put("ext", "Android");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendGroupSendRequest(jsonObject);
                }
            } else {
                // A success callback with no result counts as a failed send.
                hideDialog();
                ToastUtil.show(R.string.common_operate_fail);
            }
        }

        @Override
        public void onFail(String fileName, Exception e) {
            // Any failed upload only closes the dialog, leaving the draft in place so the user can
            // retry.
            hideDialog();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal matches the registration in initView; the listener is a field, so the same
        // instance is removed.
        UploadManager.getInstance().removeUploadListener(uploadListener);
    }

    /**
     * Adds the member's id to the set: a friend user id for type 306, a group id for type 305;
     * other types add nothing.
     */
    public static void collectContactId(Set<String> collector, ContactSelectVO contactSelectVO) {
        switch (contactSelectVO.type) {
            case 306:
                collector.add(contactSelectVO.contact.getFriendUserUID());
                break;
            case 305:
                collector.add(contactSelectVO.group.getGroupId());
                break;
        }
    }
}

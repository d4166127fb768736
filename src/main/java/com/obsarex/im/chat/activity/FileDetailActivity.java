/*
 * Shows the details of one file message and lets the user download, open or forward it. initView
 * loads the message named by the chatId and msgFp extras, and loadFileInfo fills the screen and
 * works out whether the file is already on disk or an Aria task is under way. The downloaded flag
 * and downloadId are shared state: together they choose what updateButtons shows and what a button
 * tap does. The annotated Aria callbacks update these two fields and the progress views. On
 * completion, updateFilePath stores the local path, decrypting the file first when the path is
 * marked encrypted.
 */
package com.obsarex.im.chat.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.FilePathUtil;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.databinding.ActivityFileDetailBinding;
import com.obsarex.im.chat.pop.FileDetailActionPop;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.MessageFileIcons;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgFileContent;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.jimsdk.permissions.PermissionsUtils;
import com.obsarex.jimsdk.utils.XORCipherUtil;
import com.drasano.LoganHelper;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.cache.file.FileUtil;
import com.owen.im.internal.cache.storage.StorageUtil;

import java.io.File;
import java.util.List;

public class FileDetailActivity extends BaseActivity<ActivityFileDetailBinding> {
    private TextView headerTitle;

    private String chatId;
    private String msgFp;
    private boolean isGroup;

    private MessageModel messageModel;
    private Pair<String, Long> fileInfo;

    /**
     * True once the file exists locally; the primary button then opens it instead of downloading.
     */
    private boolean downloaded = false;
    /**
     * Id of the Aria task this screen tracks, or -1 when there is none; a failed or completed
     * download resets it to -1.
     */
    private long downloadId = -1;

    @Override
    public void initView() {
        // Both ids are needed to look up the message; if either is empty, the screen shows a toast
        // and closes.
        chatId = getIntent().getStringExtra("chatId");
        msgFp = getIntent().getStringExtra("msgFp");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        headerTitle = mBinding.getRoot().findViewById(R.id.header_title_tv);
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(msgFp)) {
            ToastUtil.showResource(R.string.chat_file_detail_error_no_such_msg);
            finish();
            return;
        }

        // The converter may return null for an unknown message, and every later method
        // dereferences messageModel, so the screen must close here.
        messageModel = OIMMsgBeanConverterUtils.toMessageModel(OIM.getInstance().getMessageManager().getMessage(chatId, msgFp));
        if (messageModel == null) {
            ToastUtil.showResource(R.string.chat_file_detail_error_no_such_msg);
            finish();
            return;
        }

        // Runs before register(), so its task lookup and any cancel happen before this activity
        // starts receiving task events.
        loadFileInfo();
        // Registers this activity so Aria delivers task events to the @Download-annotated methods.
        Aria.download(this).register();
    }

    private void openFile() {
        // 本地文件存储路径
        File file = FileUtil.getFile(messageModel.getMessageTypeBaseModel().getLocalPath());
        // The read and write grants let the receiving app open the content URI that replaces the
        // raw file path.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // if the file is outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                Utils.getApp().getPackageName() + ".fileprovider", file);
        intent.setData(uri);
        try {
            // If no installed app handles ACTION_VIEW for this URI, the user gets a toast instead
            // of a crash.
            startActivity(intent);
        }catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showText(StringUtils.getString(R.string.chat_file_detail_error_no_support_app));
        }
    }

    private void loadFileInfo() {
        // first is the file name and second is its size in bytes; the size is used for the size
        // label and for the free-space check.
        fileInfo = MessageExtUtils.getFileInfo(messageModel);
        String fileName = FileUtils.getFileNameNoExtension(fileInfo.first);
        String extension = FileUtils.getFileExtension(fileInfo.first);
        headerTitle.setText(fileInfo.first);
        // The full name is set first, then ellipsized on a later main-thread turn, keeping the
        // extension and limiting the text to two lines.
        headerTitle.post(() -> updateTitle(fileName, extension));

        mBinding.tvFileName.setText(fileInfo.first);
        mBinding.tvFileName.post(() -> updateFileName(fileName, extension));
        mBinding.tvFileSize.setText(StringUtils.getString(R.string.chat_file_detail_tv_file_size, ConvertUtils.byte2FitMemorySize(fileInfo.second, 2)));
        mBinding.tvFileExtension.setText(MessageFileIcons.getExtensionText(fileInfo.first));
        mBinding.ivThumbFile.setBackgroundResource(MessageFileIcons.getIconBackground(fileInfo.first));

        // Requires a non-empty stored path whose file still exists. For example, a path that is
        // saved but whose file has been deleted leaves downloaded false, so the download button
        // shows again.
        downloaded = !TextUtils.isEmpty(messageModel.getMessageTypeBaseModel().getLocalPath()) && FileUtils.isFileExists(messageModel.getMessageTypeBaseModel().getLocalPath());
        // Tasks are looked up by the file URL passed to load(); the message's clientSeq travels as
        // the task's extend field.
        DownloadEntity downloadEntity = Aria.download(this).getFirstDownloadEntity(MessageExtUtils.getFullUrl(messageModel.getMessageTypeBaseModel().getOriginPath()));
        if (downloaded) {
            // 如下载任务存在，则取消，节省资源
            if (downloadEntity != null) {
                Aria.download(this).load(downloadEntity.getId()).cancel();
            }
        } else {
            // 如下载任务存在，则恢复状态
            if (downloadEntity != null) {
                handleEntityState(downloadEntity);
                // handleEntityState ends with its own updateButtons call, so returning here avoids
                // a second refresh.
                return;
            }
        }
        updateButtons();
    }

    @Override
    public void onEvent() {
        click(mBinding.getRoot().findViewById(R.id.header_left_back_iv), this::onBackClick);
        click(mBinding.getRoot().findViewById(R.id.header_right_icon_iv), this::onRightIconClick);
        click(mBinding.btDownload, this::onDownloadClick);
    }


    private void showActionPopup() {
        FileDetailActionPop actionPop = new FileDetailActionPop(this)
                .setOnActionListener(new FileDetailActionPop.OnActionListener() {
                    // Mirrors the primary button: open when the file is present, otherwise start,
                    // pause or resume the download.
                    @Override
                    public void onOpen() {
                        if (downloaded) {
                            openFile();
                        } else {
                            checkPermissionAndDownload();
                        }
                    }

                    @Override
                    public void onForward() {
                        forwardMessage();
                    }
                });

        new XPopup.Builder(this)
                .isLightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasNavigationBar(false)
                .isDarkTheme(UiModeUtil.isDarkMode(this))
                .asCustom(actionPop)
                .show();
    }

    private void checkPermissionAndDownload() {
        PermissionsUtils.requestStoragePermission(new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onGranted(@NonNull List<String> list) {
                // With no tracked task, a new one is created; otherwise the tap toggles the
                // existing task between stop and resume.
                if (downloadId == -1) {
                    // Requires the file size plus a 20 MiB margin. For example, a 5 MiB file needs
                    // 25 MiB free before the task is created.
                    if (!StorageUtil.hasEnoughSpace(fileInfo.second + 20 * 1024 * 1024)) {
                        ToastUtil.showResource(R.string.device_storage_too_low);
                        return;
                    }
                    MsgFileContent fileContent = (MsgFileContent) messageModel.getMessageTypeBaseModel();
                    // The cache name is built from clientSeq and the file name. The same clientSeq
                    // is set as the task's extend field, which isCurrentTask later matches.
                    String relativePath = MessageCacheUtil.buildCacheFileName(messageModel.getClientSeq(), fileContent.getName());
                    downloadId = Aria.download(this)
                            .load(MessageExtUtils.getFullUrl(messageModel.getMessageTypeBaseModel().getOriginPath())).setExtendField("" + messageModel.getClientSeq())
                            .setFilePath(OIM.getInstance().getMessageManager().getCachedFilePath(chatId, relativePath, null, messageModel.isMeSend()))
                            .ignoreCheckPermissions()   // asked above for this SDK level; Aria's fixed WRITE_EXTERNAL_STORAGE check fails from Android 13
                            .create();
                } else if (isDownloadTaskActive()) {
                    // 暂停下载
                    Aria.download(this).load(downloadId).stop();
                } else {
                    // 恢复下载
                    Aria.download(this).load(downloadId).resume();
                }
            }
        });
    }

    public final void forwardMessage() {
        Intent intent = new Intent(this, ContactsSelectActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", msgFp);
        // The receiving screen reads this flag under the key isGroupMsg, not isGroup.
        intent.putExtra("isGroupMsg", isGroup);
        startActivity(intent);
    }

    private void onDownloadClick(View view) {
        onPrimaryButtonClick();
    }

    private void onPrimaryButtonClick() {
        if (downloaded) {
            openFile();
        } else {
            checkPermissionAndDownload();
        }
    }

    private void onRightIconClick(View view) {
        showActionPopup();
    }

    private void onBackClick(View view) {
        // Goes through the dispatcher so any registered back callbacks run before the default
        // finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Matches on the task's extend field, compared against the message's clientSeq, which is the
     * tag that tasks created on this screen carry.
     */
    private boolean isCurrentTask(DownloadTask task) {
        if (task == null) {
            return false;
        }
        // The extend field is null for a task created without one, and equals then returns false,
        // so such a task is ignored.
        return ("" + messageModel.getClientSeq()).equals(task.getDownloadEntity().getStr());
    }

    @Download.onPre
    public void onDownloadPre(DownloadTask task) {
        if (!isCurrentTask(task)) {
            return;
        }
        updateButtons();
        // Resets both size labels and the bar to zero before the first running event arrives.
        updateProgress(0, 0, 0);
    }

    @Download.onTaskRunning
    public void onDownloadRunning(DownloadTask task) {
        if (!isCurrentTask(task)) {
            return;
        }
        // The percent drives the progress bar (0 to 100), and the byte counts drive the two size
        // labels.
        int progress = task.getPercent();
        long fileSize = task.getFileSize();
        long current_progress = task.getCurrentProgress();
        updateProgress(progress, current_progress, fileSize);
    }

    @Download.onTaskComplete
    public void onDownloadComplete(DownloadTask task) {
        if (!isCurrentTask(task)) {
            return;
        }
        downloaded = true;
        // Clearing the id makes isDownloadTaskActive false, so updateProgress leaves the label
        // alone and updateButtons shows the open state.
        downloadId = -1;
        // 更新消息体对象
        updateFilePath(task.getDownloadEntity().getFilePath());
        long fileSize = task.getFileSize();
        updateProgress(100, fileSize, fileSize);
        updateButtons();
    }

    @Download.onTaskFail
    public void onDownloadFail(DownloadTask task) {
        if (!isCurrentTask(task)) {
            return;
        }
        // With the id cleared, the next tap creates a fresh task instead of resuming the failed
        // one.
        downloadId = -1;
        ToastUtil.showText(StringUtils.getString(R.string.chat_file_detail_error_download_fail));
        updateButtons();
    }

    @Download.onTaskResume
    @Download.onTaskStop
    public void onDownloadStopOrResume(DownloadTask task) {
        if (!isCurrentTask(task)) {
            return;
        }
        updateButtons();
    }

    private void handleEntityState(DownloadEntity downloadEntity) {
        // Restores the screen from a task found for this file's URL, which may be left over from
        // an earlier visit.
        switch (downloadEntity.getState()) {
            case -1:
            case 0:
            case 3:
            case 7:
                // For these states the task is cancelled with cancel(true), and downloadId stays
                // -1, so the screen offers a new download.
                Aria.download(this).load(downloadEntity.getId()).cancel(true);
                break;
            case 1:
                String filePath = downloadEntity.getFilePath();
                // Even for this state, the task only counts as finished if its file still exists.
                // Otherwise it is cancelled like the states above.
                if (TextUtils.isEmpty(filePath) || !FileUtils.isFileExists(filePath)) {
                    Aria.download(this).load(downloadEntity.getId()).cancel(true);
                } else {
                    downloaded = true;
                    // 更新消息体对象
                    updateFilePath(downloadEntity.getFilePath());
                }
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                // For these states the screen adopts the task, so later taps stop or resume it and
                // its progress is shown right away.
                downloadId = downloadEntity.getId();
                int progress = downloadEntity.getPercent();
                long fileSize = downloadEntity.getFileSize();
                long current_progress = downloadEntity.getCurrentProgress();
                updateProgress(progress, current_progress, fileSize);
                break;
        }
        // States not listed above change nothing and only refresh the buttons.
        updateButtons();
    }

    private boolean isDownloadTaskActive() {
        // Queries Aria for the live entity each time, not a cached state. With no tracked task,
        // the result is false without a lookup.
        AbsEntity absEntity = downloadId != -1 ? Aria.download(this).load(downloadId).getEntity() : null;
        return absEntity != null &&
                (absEntity.getState() == 3 ||
                        absEntity.getState() == 4 ||
                        absEntity.getState() == 5
                        || absEntity.getState() == 6
                );
    }

    private void updateTitle(String fileName, String extension) {
        MessageExtUtils.setEllipsizedFileName(headerTitle, fileName, "." + extension, 2);
    }

    private void updateFileName(String fileName, String extension) {
        MessageExtUtils.setEllipsizedFileName(mBinding.tvFileName, fileName, "." + extension, 2);
    }

    /**
     * Three states: downloaded (open label, progress hidden), no task (download label), or a
     * tracked task whose label depends on whether it is running.
     */
    private void updateButtons() {
        if (downloaded) {
            mBinding.areaTvProgress.setVisibility(View.GONE);
            mBinding.tvNotSupport.setVisibility(View.VISIBLE);
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_open));
        } else if (downloadId == -1){
            mBinding.areaTvProgress.setVisibility(View.GONE);
            mBinding.tvNotSupport.setVisibility(View.GONE);
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_download));
        } else {
            // When the task is running, the label is left to updateProgress, which writes the
            // percentage.
            if (isDownloadTaskActive()) {
                mBinding.areaTvProgress.setVisibility(View.VISIBLE);
                mBinding.tvNotSupport.setVisibility(View.GONE);
            } else {
                mBinding.areaTvProgress.setVisibility(View.VISIBLE);
                mBinding.tvNotSupport.setVisibility(View.GONE);
                // For example, a tracked task in state 2 is not active, so the progress area stays
                // visible and the label asks the user to continue.
                mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_continue));
            }
        }
        // Re-enabled on every refresh, whichever state is shown.
        mBinding.btDownload.setEnabled(true);
    }

    private void updateProgress(int progress, long current_progress, long fileSize) {
        // Both sizes are formatted with two decimals in the best-fitting unit, for example 1.50MB
        // of 3.00MB.
        mBinding.tvProgressSize.setText(ConvertUtils.byte2FitMemorySize(current_progress, 2) + "");
        mBinding.tvProgressTotal.setText(ConvertUtils.byte2FitMemorySize(fileSize, 2) + "");
        mBinding.pbDownloadProgress.setProgress(progress);
        // The percentage label is written only while the task is active, so a stopped task keeps
        // its continue label.
        if (isDownloadTaskActive()) {
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_downloading, progress + "%"));
        }
    }

    private void updateFilePath(String filePath) {
        MsgFileContent fileContent = (MsgFileContent) messageModel.getMessageTypeBaseModel();
        // The in-memory model gets the raw path at once, before any decryption finishes.
        fileContent.setLocalPath(filePath);
        // An encrypted file is decrypted off the main thread. The decrypted path replaces the
        // stored one only when decryption succeeds; a failure is only logged.
        if (FilePathUtil.isEncrypted(filePath)) {
            PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<String>() {

                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    LoganHelper.getInstance().logCustom("EncryptFile", String.format("文件解密失败，调用类：%s,失败原因：%s", FileDetailActivity.class.getSimpleName(), t.toString()));
                }

                @Override
                public String doInBackground() throws Throwable {
                    // Reads the path from the model, which was set to the encrypted path just
                    // above.
                    return XORCipherUtil.decryptFile(fileContent.getLocalPath());
                }

                @Override
                public void onSuccess(String origPath) {
                    fileContent.setLocalPath(origPath);
                    // In the encrypted case, this is the only place the path is saved through the
                    // message manager.
                    OIM.getInstance().getMessageManager().updateMessageFilePath(chatId, messageModel.getClientSeq(), origPath);
                }
            });
        } else {
            OIM.getInstance().getMessageManager().updateMessageFilePath(chatId, messageModel.getClientSeq(), filePath);
        }
    }
}

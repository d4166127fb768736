/*
 * Shows a chat or collected file's name, size and icon, and either downloads it through Aria or
 * opens it with another app. initView reads the intent extras, registers the activity with Aria
 * and calls setupViews. setupViews uses the file on disk and the stored Aria record to decide
 * whether the file is already downloaded or an existing task should be adopted. The fields
 * downloaded and taskId are shared state: the button and the action popup read them to choose
 * open, start, stop or resume, and the Aria callbacks update them and redraw the buttons. A task
 * is tied to this screen by the MD5 of the file name, stored in its extend field.
 */
package com.obsarex.im.chat.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.obsarex.jimsdk.permissions.PermissionsUtils;
import com.obsarex.jimsdk.utils.XORCipherUtil;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.owen.im.internal.cache.file.FileUtil;
import com.owen.im.internal.cache.storage.StorageUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class CommonFileDetailActivity extends BaseActivity<ActivityFileDetailBinding> {

    public String fileName;
    public String filePath;
    public long fileSize;
    /**
     * When true, the button and the popup open the local copy instead of starting a download.
     */
    public boolean downloaded;
    /**
     * -1 means this screen has no Aria task. Any other value is the id used to stop, resume or
     * query the task.
     */
    public long taskId = -1L;
    public TextView headerTitle;
    public boolean isCollect = false; // 是否收藏

    @Override
    public void initView() {
        fileName = getIntent().getStringExtra("name");
        filePath = getIntent().getStringExtra("path");
        fileSize = getIntent().getLongExtra("size", 0L);
        isCollect = getIntent().getBooleanExtra("isCollect", false);
        if (isCollect) {
            // The prefix changes both md5(fileName) and the storage path, so a collected file is
            // tracked and stored apart from the same file opened from chat.
            fileName = "collect_" + fileName;
        }
        headerTitle = (TextView) mBinding.getRoot().findViewById(R.id.header_title_tv);
        // Registered before setupViews, so callbacks for a task adopted in restoreState reach the
        // annotated handlers.
        Aria.download(this).register();

        setupViews();
    }

    /**
     * Leaves out the isCollect extra, so initView reads it as false.
     */
    public static void launch(Context context, String name, String path, long fileSize) {
        Intent intent = new Intent(context, CommonFileDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("path", path);
        intent.putExtra("size", fileSize);
        context.startActivity(intent);
    }

    public static void launchCollect(Context context, String name, String path, long fileSize, boolean isCollect) {
        Intent intent = new Intent(context, CommonFileDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("path", path);
        intent.putExtra("size", fileSize);
        intent.putExtra("isCollect", isCollect);
        context.startActivity(intent);
    }

    public final void setupViews() {
        String name = FileUtils.getFileNameNoExtension(fileName);
        String ext = FileUtils.getFileExtension(fileName);

        headerTitle.setText(name);
        // The plain name shows at once. The posted call later replaces it with text that keeps the
        // ".ext" suffix.
        headerTitle.post(() -> setTitleWithExtension(name, ext));

        mBinding.tvFileName.setText(fileName);
        mBinding.tvFileName.post(() -> setFileNameWithExtension(name, ext));

        mBinding.tvFileSize.setText(StringUtils.getString(R.string.chat_file_detail_tv_file_size, ConvertUtils.byte2FitMemorySize(fileSize, 2)));
        mBinding.tvFileExtension.setText(MessageFileIcons.getExtensionText(fileName));
        mBinding.ivThumbFile.setBackgroundResource(MessageFileIcons.getIconRes(fileName));

        // This is the same target path requestDownload hands to Aria, so a finished download is
        // found here on the next visit.
        String path = StorageUtil.getOthersPath(fileName, filePath);
        File file = new File(path);
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(MessageExtUtils.getFullUrl(filePath));
        // A file on disk only counts as downloaded if an Aria record for the same URL exists
        // and its size equals the size from the intent; a file with no record is treated as
        // missing.
        downloaded = file.exists() && entity != null && entity.getFileSize() == fileSize;
        if (downloaded) {
            setFilePath2(path);
        }
        // A record exists but the file was not accepted, so restoreState cancels or adopts it.
        // With no record, the buttons show the fresh-download state.
        if (!downloaded && entity != null) {
            restoreState(entity);
        } else {
            refreshButtons();
        }
    }

    public final void setTitleWithExtension(String name, String ext) {
        MessageExtUtils.setTextKeepSuffix(headerTitle, name, "." + ext, 2);
    }

    public final void setFileNameWithExtension(String name, String ext) {
        MessageExtUtils.setTextKeepSuffix(mBinding.tvFileName, name, "." + ext, 2);
    }

    @Override
    public void onEvent() {
        click(mBinding.getRoot().findViewById(R.id.header_left_back_iv), this::onBackClick);
        click(mBinding.getRoot().findViewById(R.id.header_right_icon_iv), this::onRightIconClick);
        click(mBinding.btDownload, this::onDownloadClick);
    }

    private void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onRightIconClick(View view) {
        showActionPop();
    }

    public final void showActionPop() {
        FileDetailActionPop pop = new FileDetailActionPop(this, true)
                .setOnActionListener(new FileDetailActionPop.OnActionListener() {
                    @Override
                    public void onOpen() {
                        // The popup's open action makes the same choice as the main button.
                        if (downloaded) {
                            openFile();
                        } else {
                            requestDownload();
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
        new XPopup.Builder(this).isLightStatusBar(!UiModeUtil.isDarkMode(this)).hasNavigationBar(false).isDarkTheme(UiModeUtil.isDarkMode(this)).asCustom(pop).show();
    }

    public final void restoreState(DownloadEntity entity) {
        switch (entity.getState()) {
            // Waiting, failed, cancelled and other records are cancelled while taskId stays -1.
            // The user then starts over with a new download.
            case DownloadEntity.STATE_WAIT:
            case DownloadEntity.STATE_OTHER:
            case DownloadEntity.STATE_CANCEL:
            case DownloadEntity.STATE_FAIL:
                Aria.download(this).load(entity.getId()).cancel(true);
                break;

            // A completed record only gets here when its file failed the check in setupViews
            // (missing or wrong size), so it is cancelled as well.
            case DownloadEntity.STATE_COMPLETE:
                entity.getFilePath();
                Aria.download(this).load(entity.getId()).cancel(true);
                break;

            // Paused or active tasks are adopted: taskId takes the record's id and the bar shows
            // the saved position. For example, 40 percent with 4 MB done of 10 MB shows 4 MB of 10
            // MB.
            case DownloadEntity.STATE_STOP:
            case DownloadEntity.STATE_PRE:
            case DownloadEntity.STATE_POST_PRE:
            case DownloadEntity.STATE_RUNNING:
                taskId = entity.getId();
                int percent = entity.getPercent();
                long size = entity.getFileSize();
                updateProgress(percent, entity.getCurrentProgress(), size);
                break;

            default:
                break;
        }
        refreshButtons();
    }

    public final void refreshButtons() {
        // Three states: downloaded shows the open label; no task shows the download label; a task
        // shows the progress area and either leaves the label alone or shows the continue label.
        if (downloaded) {
            mBinding.areaTvProgress.setVisibility(View.GONE);
            mBinding.tvNotSupport.setVisibility(View.VISIBLE);
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_open));
        } else {
            if (taskId == -1L) {
                mBinding.areaTvProgress.setVisibility(View.GONE);
                mBinding.tvNotSupport.setVisibility(View.GONE);
                mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_download));
            } else {
                // While active, the label is not set here; updateProgress writes it with the
                // percentage.
                if (isTaskRunning()) {
                    mBinding.areaTvProgress.setVisibility(View.VISIBLE);
                    mBinding.tvNotSupport.setVisibility(View.GONE);
                } else {
                    mBinding.areaTvProgress.setVisibility(View.VISIBLE);
                    mBinding.tvNotSupport.setVisibility(View.GONE);
                    mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_continue));
                }
            }
        }
        // The button is re-enabled in every state.
        mBinding.btDownload.setEnabled(true);
    }

    public final void openFile() {
        // Only reached when downloaded is true, so filePath holds the local path set by
        // setFilePath2 rather than the remote path from the intent.
        File file = FileUtil.getFile(filePath);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        String authority = Utils.getApp().getPackageName() + ".fileprovider";
        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), authority, file);
        intent.setData(fileUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showText(StringUtils.getString(R.string.chat_file_detail_error_no_support_app));
        }
    }

    public final void requestDownload() {
        // Every action below runs only in onGranted. On denial this code does nothing.
        PermissionsUtils.requestStoragePermission(new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions) {
                if (taskId == -1L) {
                    // 预留 20MB 额外空间
                    if (StorageUtil.hasEnoughSpace(fileSize + 20971520L)) {
                        // The extend field md5(fileName) is what isCurrentTask later compares, and
                        // the id returned by create becomes taskId.
                        taskId = Aria.download(this)
                                .load(MessageExtUtils.getFullUrl(filePath)).setExtendField(md5(fileName))
                                .setFilePath(StorageUtil.getOthersPath(fileName, filePath))
                                .ignoreCheckPermissions()   // asked above for this SDK level; Aria's fixed WRITE_EXTERNAL_STORAGE check fails from Android 13
                                .create();
                    } else {
                        ToastUtil.showResource(R.string.device_storage_too_low);
                    }
                } else {
                    // The button toggles: an active task is stopped, and any other existing task
                    // is resumed.
                    if (isTaskRunning()) {
                        Aria.download(this)
                                .load(taskId)
                                .stop();
                    } else {
                        Aria.download(this)
                                .load(taskId)
                                .resume();
                    }
                }
            }
        });
    }

    public final void handleDownloadClick() {
        if (downloaded) {
            openFile();
        } else {
            requestDownload();
        }
    }

    private void onDownloadClick(View view) {
        handleDownloadClick();
    }

    /**
     * Returns false without asking Aria when taskId is -1. A waiting task counts as running, so
     * clicking it stops it.
     */
    public final boolean isTaskRunning() {
        AbsEntity entity = taskId != -1L ? Aria.download(this).load(taskId).getEntity() : null;
        return entity != null && (entity.getState() == AbsEntity.STATE_WAIT ||
                entity.getState() == AbsEntity.STATE_PRE ||
                entity.getState() == AbsEntity.STATE_POST_PRE ||
                entity.getState() == AbsEntity.STATE_RUNNING);
    }

    /**
     * percent goes straight into the progress bar, on a 0–100 scale.
     */
    public final void updateProgress(int percent, long currSizeL, long totalSizeL) {
        mBinding.tvProgressSize.setText(ConvertUtils.byte2FitMemorySize(currSizeL, 2));
        mBinding.tvProgressTotal.setText(ConvertUtils.byte2FitMemorySize(totalSizeL, 2));
        mBinding.pbDownloadProgress.setProgress(percent);

        // 下载进行中时更新按钮文字
        if (isTaskRunning()) {
            mBinding.tvDownloadProgress.setText(
                    StringUtils.getString(R.string.chat_file_detail_bt_downloading, percent + "%")
            );
        }
    }

    /***********************************************************************************************************************
     *
     * Aria
     *
     ***********************************************************************************************************************/

    @Download.onPre()
    public void onDownloadPre(DownloadTask task) {
        // Callbacks for other tasks are ignored. A starting task redraws the buttons and resets
        // the bar to zero.
        if (isCurrentTask(task)) {
            refreshButtons();
            updateProgress(0, 0, 0);
        }
    }

    @Download.onTaskRunning
    public void onDownloadRunning(DownloadTask task) {
        if (isCurrentTask(task)) {
            int percent = task.getPercent();
            long size = task.getFileSize();
            updateProgress(percent, task.getCurrentProgress(), size);
        }
    }

    @Download.onTaskStop
    @Download.onTaskResume
    public void onDownloadPaused(DownloadTask task) {
        // For a stop, isTaskRunning is false, so refreshButtons shows the continue label. For a
        // resume, the label is left for updateProgress.
        if (isCurrentTask(task)) {
            refreshButtons();
        }
    }

    @Download.onTaskFail
    public void onDownloadFail(DownloadTask task) {
        if (isCurrentTask(task)) {
            // Clearing taskId makes the next click create a new task instead of resuming the
            // failed one.
            taskId = -1L;
            ToastUtil.showText(StringUtils.getString(R.string.chat_file_detail_error_download_fail));
            refreshButtons();
        }
    }

    @Download.onTaskComplete
    public void onDownloadComplete(DownloadTask task) {
        if (isCurrentTask(task)) {
            // taskId is cleared before updateProgress, so isTaskRunning is false and the 100% call
            // leaves the label alone. refreshButtons then shows the open label.
            downloaded = true;
            taskId = -1L;
            setFilePath2(task.getDownloadEntity().getFilePath());
            long size = task.getFileSize();
            updateProgress(100, size, size);
            refreshButtons();
        }
    }

    public final boolean isCurrentTask(DownloadTask task) {
        // The task's extend field holds the hash set in requestDownload. It is compared with the
        // hash of the current fileName, including any collect_ prefix.
        return task != null && task.getDownloadEntity().getStr().equals(md5(fileName));
    }

    public final String md5(String str) {
        String hashName = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The 16-byte digest becomes a 32-character hex string. getBytes uses the platform
            // default charset.
            byte[] result = md.digest(str.getBytes());
            hashName = ConvertUtils.bytes2HexString(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Stays null if the MD5 algorithm is unavailable.
        return hashName;
    }

    public final void setFilePath2(String path) {
        this.filePath = path;
        // An encrypted file is decrypted on an IO thread. Until onSuccess runs, filePath still
        // holds the encrypted path, after which it holds the returned path.
        if (FilePathUtil.isEncrypted(path)) {
            PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<String>() {

                @Override
                public void onSuccess(String result) {
                    filePath = result;
                }

                @Override
                public String doInBackground() throws Throwable {
                    // Reads filePath when the task runs, which is the path just stored above.
                    return XORCipherUtil.decryptFile(filePath);
                }
            });
        }
    }

}

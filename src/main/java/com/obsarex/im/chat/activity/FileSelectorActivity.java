/*
 * Lets the user pick files to send into a chat and hands their absolute paths back to the caller
 * as the "pathList" string-list extra with RESULT_OK. Once storage permission is granted, initView
 * loads files already received in the chat through a cache task when a chatId extra is present.
 * loadReceivedFiles then shows a list whose first section is a video placeholder, scans MediaStore
 * videos on an IO thread and swaps the result into that first slot. Adapter selections drive the
 * send button, and the header popup offers the system file picker, whose single result is checked
 * for name and size before being returned.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.FilePathUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.FileSelectorAdapter;
import com.obsarex.im.chat.databinding.ActivityFileSelectorBinding;
import com.obsarex.im.chat.pop.FileSelectorChangeDirPopup;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.task.buss.StorageGetAllFileMsgCacheTask;
import com.owen.im.manager.ThreadManager;
import com.obsarex.jimsdk.permissions.PermissionsUtils;
import com.obsarex.mediapick.PictureSelectorUtil;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.owen.im.internal.cache.FileEntity;
import com.owen.im.internal.cache.MessageCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class FileSelectorActivity extends BaseActivity<ActivityFileSelectorBinding> {

    /**
     * Built in initAdapter during initView; sendSelectedFiles returns early while it is still
     * null.
     */
    public FileSelectorAdapter adapter;

    /**
     * Taken from the launching intent's "chatId" extra; when it is null or empty, no received-file
     * section is loaded.
     */
    public String chatId;

    /**
     * The background list load started by loadReceivedFiles, kept so onDestroy can cancel it.
     */
    public ThreadUtils.Task loadTask;
    /**
     * Registered while the activity is constructed, since the Activity Result API requires
     * registration before the activity starts; picker results are routed to onFilePicked.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFilePicked);

    @Override
    public void onEvent() {

        click(mBinding.getRoot().findViewById(R.id.header_bt_back), this::onBackClick);
        click(mBinding.headerBtSend, this::onSendClick);
        click(mBinding.getRoot().findViewById(R.id.bt_selector), this::onChangeDirClicked);

    }

    private void onChangeDirClicked(View view) {
        showDirPopup();
    }

    /**
     * Checks the single document returned by the system picker and returns its path. A cancelled
     * result or missing intent exits silently, while a missing URI or an unresolvable path shows
     * the invalid-file toast.
     */
    private void onFilePicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        Uri uri = data.getData();
        if (uri == null) {
            ToastUtil.showToast(R.string.chat_file_selector_error_invalid);
            return;
        }

        String sourcePath = FilePathUtil.getPathFromUri(this, uri);
        if (TextUtils.isEmpty(sourcePath)) {
            ToastUtil.showToast(R.string.chat_file_selector_error_invalid);
            return;
        }

        // The rejection toast has the listed forbidden characters formatted into its message.
        if (!FilePathUtil.isValidFileName(FileUtils.getFileName(sourcePath))) {
            ToastUtil.showText(getString(R.string.chat_file_selector_error_symbol, "\\/:*?\"<>|"));
            return;
        }

        String filterSize = SpManager.getInstance().getMaxUploadSize();
        long maxFileSize;
        // The setting is in megabytes and falls back to 200 if it cannot be parsed: a value of
        // "50" allows up to 50 × 1048576 = 52,428,800 bytes, and the fallback allows 209,715,200.
        try {
            maxFileSize = Long.parseLong(filterSize);
        } catch (Exception e) {
            e.printStackTrace();
            maxFileSize = 200L;
        }

        // the limit is configured in megabytes
        if (FileUtils.getLength(sourcePath) > maxFileSize * 1048576L) {
            ToastUtil.showToast(R.string.ps_select_above_max_size);
            return;
        }

        // A one-element list, because the picker intent requests a single file.
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(sourcePath);

        returnPaths(pathList);
    }

    /**
     * Opens the system content picker for any MIME type, limited to openable, local documents and
     * a single selection. It does this only after storage permission is granted; the result
     * arrives in onFilePicked.
     */
    public final void requestFilePicker() {
        PermissionsUtils.requestStoragePermission(new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                Intent.createChooser(intent, Intent.ACTION_SEND);
                filePickerLauncher.launch(intent);
            }
        });
    }

    private void onSendClick(View view) {
        sendSelectedFiles();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The adapter calls back on each selection change, which keeps the send button in step with
     * the checked items.
     */
    private void initAdapter() {
        adapter = new FileSelectorAdapter(new FileSelectorAdapter.OnSelectedUpdateListener() {
            @Override
            public void onSelectedUpdate() {
                updateSendButton();
            }
        });

        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setNestedScrollingEnabled(false);
    }

    @SuppressLint("SetTextI18n")
    private void updateSendButton() {
        // For example, three checked items show the send-with-count label and enable the button,
        // while zero items show the plain send label and disable it.
        int selectedSize = adapter.getSelectedChildren().size();
        if (selectedSize > 0) {
            mBinding.headerBtSend.setText(StringUtils.getString(R.string.chat_file_selector_send_num, selectedSize));
        } else {
            mBinding.headerBtSend.setText(StringUtils.getString(R.string.chat_send));
        }
        mBinding.headerBtSend.setEnabled(selectedSize > 0);
    }

    /**
     * Placeholder for the first section while videos are being scanned: it uses the video title
     * string filled with the loading text and has no children.
     */
    public final FileSelectorAdapter.ParentVO createLoadingParent() {
        ArrayList<BaseNode> baseNodes = new ArrayList<>();
        FileSelectorAdapter.ParentVO parentVO = new FileSelectorAdapter.ParentVO();
        parentVO.setTitle(StringUtils.getString(R.string.chat_file_selector_type_video, StringUtils.getString(R.string.http_loading)));
        parentVO.setChildNode(baseNodes);
        return parentVO;
    }

    /**
     * Runs the blocking MediaStore scan, so it is only called from doInBackground; the title is
     * filled with the number of videos found.
     */
    public final FileSelectorAdapter.ParentVO buildVideoParent() {
        List<BaseNode> videoNodes = queryVideoFiles();
        FileSelectorAdapter.ParentVO parentVO = new FileSelectorAdapter.ParentVO();
        parentVO.setTitle(StringUtils.getString(R.string.chat_file_selector_type_video, videoNodes.size()));
        parentVO.setChildNode(videoNodes);
        return parentVO;
    }

    /**
     * Turns cached file entities into child nodes with the file flag set to true. The path field
     * gets the display name from MessageCacheUtil, and the extension field gets the stored file
     * path, which is the value sendSelectedFiles returns.
     */
    public final FileSelectorAdapter.ParentVO buildReceivedParent(ArrayList<FileEntity> messages) {

        FileSelectorAdapter.ParentVO parentVO = new FileSelectorAdapter.ParentVO();
        parentVO.setTitle(StringUtils.getString(R.string.chat_file_selector_type_received));

        List<BaseNode> receivedNodes = new ArrayList<>();
        for (FileEntity entity : messages) {
            FileSelectorAdapter.ChildVO childVO = new FileSelectorAdapter.ChildVO();
            childVO.setFile(true);
            childVO.setPath(MessageCacheUtil.getDisplayName(entity.getFileName()));
            childVO.setExtension(entity.getFilePath());
            childVO.setSize(entity.getSize());
            childVO.setTag(entity.getTag());
            receivedNodes.add(childVO);
        }
        parentVO.setChildNode(receivedNodes);
        return parentVO;
    }

    /**
     * Queries external video media sorted by title and skips rows whose data path is not an
     * existing file. Each remaining row becomes a child with the file flag false, the display
     * name, the data path in extension, the SIZE column as size, and a thumbnail path. Any
     * exception, including a null cursor, ends the scan and returns the rows collected so far; the
     * cursor is closed whenever it was opened.
     */
    public final List<BaseNode> queryVideoFiles() {
        List<BaseNode> result = new ArrayList<>();
        ContentResolver contentResolver = JIMSdk.getInstance().getConfig().getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (!FileUtils.isFile(data)) {
                    continue;
                }
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                FileSelectorAdapter.ChildVO baseNode = new FileSelectorAdapter.ChildVO();
                baseNode.setFile(false);
                baseNode.setPath(name);
                baseNode.setExtension(data);
                baseNode.setSize(duration);
                baseNode.setThumbUrl((PictureSelectorUtil.getThumbnailFile(this.getApplicationContext(), FileUtils.getFileByPath(data), 10)).getAbsolutePath());
                result.add(baseNode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public final void returnPaths(ArrayList<String> list) {
        // An empty list does nothing, so the screen stays open; otherwise the result is set and
        // the activity finishes.
        if (list.size() <= 0) return;
        Intent intent = new Intent();
        intent.putStringArrayListExtra("pathList", list);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * For both received files and videos, the extension field holds the file path, so the result
     * is a list of paths.
     */
    public final void sendSelectedFiles() {
        if (adapter == null) return;
        List<FileSelectorAdapter.ChildVO> selectedChildren = adapter.getSelectedChildren();
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (FileSelectorAdapter.ChildVO child : selectedChildren) {
            selectedPaths.add(child.getExtension());
        }
        returnPaths(selectedPaths);
    }

    /**
     * Keeps a loading dialog up while the cache task runs on the common pool for this chat and
     * passes the file entities on to loadReceivedFiles.
     */
    private void loadAllFileMessages() {
        showLoadingDialog("");
        ThreadManager.getCommonThreadPool().execute(new StorageGetAllFileMsgCacheTask(this.chatId, this::loadReceivedFiles));
    }

    public final void showDirPopup() {
        FileSelectorChangeDirPopup popup = new FileSelectorChangeDirPopup(this);
        popup.setOnDirSelectedListener(new FileSelectorChangeDirPopup.OnDirSelectedListener() {
            @Override
            public void onDirDismissed() {

            }

            @Override
            public void onDirChanged() {
                requestFilePicker();
            }
        });

        new XPopup.Builder(this)
                .isLightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasNavigationBar(false)
                .isDarkTheme(UiModeUtil.isDarkMode(this))
                .atView(mBinding.areaHeader.attach)
                .asCustom(popup)
                .show();
    }

    /**
     * Closes the cache-load dialog, stops if the activity is finishing, and opens a second dialog
     * for building the list. A null messages list, which is used when there is no chatId, produces
     * only the video section.
     */
    public final void loadReceivedFiles(ArrayList<FileEntity> messages) {

        hideDialog();

        if (this.isFinishing()) return;
        showLoadingDialog("");

        loadTask = new ThreadUtils.SimpleTask<FileSelectorAdapter.ParentVO>() {
            @Override
            public FileSelectorAdapter.ParentVO doInBackground() throws Throwable {
                // Order matters: the placeholder must be at index 0 because onSuccess overwrites
                // that position.
                List<FileSelectorAdapter.ParentVO> list = new ArrayList<>();

                FileSelectorAdapter.ParentVO loadingParent = createLoadingParent();
                list.add(loadingParent);

                if (messages != null) {
                    FileSelectorAdapter.ParentVO receivedParent = buildReceivedParent(messages);
                    list.add(receivedParent);
                }

                // show the placeholder list first; the video section replaces it once scanned
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setList replaces all adapter data with the placeholder and received
                        // sections, which is the list that onSuccess later patches.
                        adapter.setList(list);
                        hideDialog();
                    }
                });

                return buildVideoParent();
            }

            @Override
            public void onSuccess(FileSelectorAdapter.ParentVO videoParent) {

                // Swaps the scanned video section into slot 0 in place and refreshes only that
                // item, so the received section stays as it is.
                adapter.getData().set(0, videoParent);
                adapter.notifyItemChanged(0);
                hideDialog();
            }

            @Override
            public void onFail(Throwable t) {
                // On failure or cancellation the dialog is only dismissed, and the screen keeps
                // showing the placeholder list.
                super.onFail(t);
                hideDialog();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                hideDialog();
            }
        };
        ThreadUtils.executeByIo(loadTask);
    }

    @Override
    public void initView() {

        // Read before any loading begins, because the permission callback below decides on this
        // value whether to run the cache task.
        chatId = getIntent().getStringExtra("chatId");

        initAdapter();

        TextView tvTitle = mBinding.getRoot().findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.chat_file_selector_title_in_chat, getString(R.string.app_name)));


        mBinding.headerBtSend.setText(StringUtils.getString(R.string.chat_send));


        // Nothing is listed until storage permission is granted, since both the video scan and
        // file paths need it.
        PermissionsUtils.requestStoragePermission(new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                if (TextUtils.isEmpty(chatId)) {
                    loadReceivedFiles(null);
                } else {
                    loadAllFileMessages();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending list load when the screen is destroyed and drops the reference.
        ThreadUtils.cancel(loadTask);
        loadTask = null;
    }
}

package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.obsarex.base.http.api.UserRoleAuthorityApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.activity.CommonFileDetailActivity;
import com.obsarex.im.chat.activity.CommonFileDetailActivity$$DownloadListenerProxy;
import com.obsarex.im.chat.activity.FileDetailActivity;
import com.obsarex.im.chat.activity.FileDetailActivity$$DownloadListenerProxy;
import com.obsarex.im.chat.activity.FileSelectorActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.mine.activity.CollectListActivity;
import com.obsarex.im.chat.pop.FileDetailActionPop;
import com.owen.im.internal.cache.MessageCacheType;
import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.cache.storage.StorageType;
import com.owen.im.internal.cache.storage.StorageUtil;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.FileMessage;
import com.owen.im.proto.message.IMChatMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.Store;
import server.routes.HRoutes;
import server.routes.IRoutes;

/** G6: pick a file kept in the chat for sending (a user without the right gets no picker); download a file message's file and open it. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest extends ChatTestBase {

    /** Aria finds the screens' listener proxies by name; naming them here compiles them with the test. */
    static final Class<?>[] PROXIES = {FileDetailActivity$$DownloadListenerProxy.class, CommonFileDetailActivity$$DownloadListenerProxy.class};

    private String bob;

    @Before
    public void storage() {
        // the SDK's storage root in this test's own external dir (App sets it once per process; this JVM runs many tests)
        StorageUtil.initStorage(RuntimeEnvironment.getApplication(), new File(Environment.getExternalStorageDirectory(), "cn.obsarex.im").getPath());
        // the user allows storage access when the screens ask
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);   // 200 MB free (4 KB blocks)
        bob = server.store().userByName("bob").uid;
        // the upload right (up to 200 MB) the seed gives Alice, as MainActivity.syncRoleAuthority stores it at start
        SpManager.getInstance().saveUserRoleAuthority(new Gson().fromJson("{upFile:{configValue:'true',configData:'200'}}",
                UserRoleAuthorityApi.UserRoleAuthorityBean.class));
    }

    private SingleChatActivity openChat() {
        return open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", bob).putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
    }

    @Test
    public void pickReceivedFile() throws Exception {
        File kept = new File(MessageCacheUtil.getFileFolder(bob, StorageType.TYPE_FILE, MessageCacheType.TYPE_RECEIVE),
                MessageCacheUtil.buildCacheFileName("17", "report.txt"));
        Files.write(kept.toPath(), "quarterly numbers".getBytes());
        SingleChatActivity chat = openChat();
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.menuFileIv);   // the bottom bar's file entry: authority asked, then the picker opens
        await(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;

        FileSelectorActivity selector = open(FileSelectorActivity.class, pick);
        await(() -> selector.adapter.getData().size() == 2);   // the video section and the chat's received files
        com.obsarex.base.Touch.tap(row(selector.mBinding.rv, 1));   // "received files" opens
        com.obsarex.base.Touch.tap(row(selector.mBinding.rv, 2));   // report.txt
        com.obsarex.base.Touch.tap(selector.mBinding.headerBtSend);
        assertTrue(selector.isFinishing());
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(Collections.singletonList(kept.getPath()), result.getStringArrayListExtra("pathList"));
        // the chat takes the pick as a file message
        shadowOf(chat).receiveResult(pick, shadowOf(selector).getResultCode(), result);
        await(() -> chat.chatAdapter.getItemCount() == 1);
        assertEquals(1, chat.chatAdapter.getItemCount());   // sending it on is G1's job
    }

    /** Alice picks a document in the device's file picker (the selector's "other" folder) whose provider names it with its folder: the chat gets the file. */
    @Test
    public void pickDocumentNamedWithItsFolder() throws Exception {
        SingleChatActivity chat = openChat();
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.menuFileIv);
        await(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        FileSelectorActivity selector = open(FileSelectorActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
        com.obsarex.base.Touch.tap(selector.findViewById(R.id.bt_selector));
        com.obsarex.base.Touch.tap(popup(selector, com.obsarex.im.chat.pop.FileSelectorChangeDirPopup.class).findViewById(R.id.tv_dir_other));
        await(() -> shadowOf(selector).peekNextStartedActivityForResult() != null);
        android.net.Uri doc = android.net.Uri.parse("content://com.example.documents/document/7");
        org.robolectric.fakes.RoboCursor named = new org.robolectric.fakes.RoboCursor();
        named.setColumnNames(Collections.singletonList(android.provider.OpenableColumns.DISPLAY_NAME));
        named.setResults(new Object[][]{{"Reports/march.txt"}});
        shadowOf(selector.getContentResolver()).setCursor(doc, named);
        shadowOf(selector.getContentResolver()).registerInputStream(doc, new java.io.ByteArrayInputStream("minutes".getBytes()));
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(doc));
        assertTrue(selector.isFinishing());
        assertEquals(Collections.singletonList(new File(selector.getCacheDir(), "march.txt").getPath()),
                shadowOf(selector).getResultIntent().getStringArrayListExtra("pathList"));
    }

    @Test
    public void noFileRightNoPicker() throws Exception {
        logInAs("carol");   // the seed gives Carol no upload right
        SingleChatActivity chat = openChat();
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.menuFileIv);
        String denied = chat.getString(R.string.get_user_authority_fail);
        await(() -> denied.equals(toastText()));
        assertEquals(denied, toastText());
        assertNull(shadowOf(chat).peekNextStartedActivityForResult());
    }

    /** Bob's file message as the server keeps it, pointing at that URL. */
    private void fileFromBob(String url, String name, long size) {
        server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob)
                .setNick("Bob").setTo(user.uid).setToUid(user.uid).setSendTime(System.currentTimeMillis())
                .setCType(ChatType.SingleChat).setMType(IMChatMessage.MessageType.FileMessage)
                .setFileMessage(FileMessage.newBuilder().setPath(url).setName(name).setSize(size)).build());
    }

    /** Opens the chat, taps its one (file) message and opens the detail screen the tap starts. */
    private FileDetailActivity openFileDetail() throws Exception {
        SingleChatActivity chat = openChat();
        await(() -> chat.chatAdapter.getItemCount() == 1);
        com.obsarex.base.Touch.tap(row(chat, 0).findViewById(R.id.area_long_click));
        return open(FileDetailActivity.class, shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void downloadAndOpen() throws Exception {
        HRoutes.files(server.store()).put("chat/plan.txt", "the plan".getBytes());   // as /file/upload stored it
        fileFromBob(server.baseUrl() + "/chat/plan.txt", "plan.txt", 8);
        FileDetailActivity detail = openFileDetail();
        String open = detail.getString(R.string.chat_file_detail_bt_open);
        com.obsarex.base.Touch.tap(detail.mBinding.tvDownloadProgress);   // the button's word
        await(() -> open.contentEquals(detail.mBinding.tvDownloadProgress.getText()));
        assertEquals(open, detail.mBinding.tvDownloadProgress.getText().toString());
        // it lands in the chat's received files, named by the message
        File got = new File(MessageCacheUtil.getFileFolder(bob, StorageType.TYPE_FILE, MessageCacheType.TYPE_RECEIVE),
                MessageCacheUtil.buildCacheFileName(detail.getIntent().getStringExtra("msgFp"), "plan.txt"));
        assertEquals("the plan", new String(Files.readAllBytes(got.toPath())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the user taps again a moment later: "open"
        com.obsarex.base.Touch.tap(detail.mBinding.tvDownloadProgress);   // the button's word
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith(got.getName()));
        // the message keeps the file: the next visit offers "open" at once
        FileDetailActivity again = open(FileDetailActivity.class, detail.getIntent());
        assertEquals(open, again.mBinding.tvDownloadProgress.getText().toString());
        // its header's menu (open, forward) opens by a tap
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        com.obsarex.base.Touch.tap(again.findViewById(R.id.header_right_icon_iv));
        popup(again, FileDetailActionPop.class);
    }

    @Test
    public void failedDownloadSaysSoAndOffersDownloadAgain() throws Exception {
        fileFromBob(server.baseUrl() + "/chat/gone.txt", "gone.txt", 8);   // nothing stored there: 404
        FileDetailActivity detail = openFileDetail();
        com.obsarex.base.Touch.tap(detail.mBinding.tvDownloadProgress);   // the button's word
        String fail = detail.getString(R.string.chat_file_detail_error_download_fail);
        await(() -> fail.equals(toastText()));
        assertEquals(fail, toastText());   // and the button offers a fresh download
        assertEquals(detail.getString(R.string.chat_file_detail_bt_download), detail.mBinding.tvDownloadProgress.getText().toString());
        assertEquals(View.GONE, detail.mBinding.areaTvProgress.getVisibility());
    }

    @Test
    public void collectedFileDownloads() throws Exception {   // CommonFileDetailActivity: a file of my collections, opened from their list
        HRoutes.files(server.store()).put("chat/memo.txt", "memo".getBytes());
        IRoutes.Collect memo = new IRoutes.Collect();
        memo.collectId = "c1";
        memo.fromUid = bob;
        memo.nick = "Bob";
        memo.createTime = System.currentTimeMillis();
        memo.mtype = IMChatMessage.MessageType.FileMessage.getNumber();
        memo.body = "{\"name\":\"memo.txt\",\"path\":\"" + server.baseUrl() + "/chat/memo.txt\",\"size\":4}";
        IRoutes.collects(server.store(), user.uid).add(memo);
        CollectListActivity list = open(CollectListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectListActivity.class));
        await(() -> list.adapter.getData().size() == 1);
        com.obsarex.base.Touch.tap(row((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv), 0).findViewById(R.id.area_content));
        CommonFileDetailActivity detail = open(CommonFileDetailActivity.class, shadowOf(list).getNextStartedActivity());
        com.obsarex.base.Touch.tap(detail.mBinding.tvDownloadProgress);   // the button's word
        await(() -> detail.downloaded);
        assertEquals(detail.getString(R.string.chat_file_detail_bt_open), detail.mBinding.tvDownloadProgress.getText().toString());
        assertEquals("memo", new String(Files.readAllBytes(new File(detail.filePath).toPath())));
        assertTrue(detail.filePath.endsWith("/others/collect_memo.txt"));
    }

    /** The text of the newest toast (ToastUtils shows a view of its own). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}

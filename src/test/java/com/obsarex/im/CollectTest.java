package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.CommonFileDetailActivity;
import com.obsarex.im.mine.activity.CollectListActivity;
import com.owen.im.internal.cache.storage.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import cn.obsarex.im.R;
import server.Store;
import server.routes.HRoutes;
import server.routes.IRoutes;

/** I4: a collected message is listed with its date and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends ITestBase {

    @Test
    public void listAndDelete() throws Exception {
        Store.User alice = logInAlice();
        IRoutes.Collect c = new IRoutes.Collect();
        c.collectId = "c1";
        c.fromUid = server.store().userByName("bob").uid;
        c.nick = "Bob";
        c.createTime = System.currentTimeMillis();
        c.ctype = 2;
        c.mtype = 0;
        // The row's text comes from this body's content field, which the check on the first row's
        // text below confirms.
        c.body = "{\"content\":\"see you at noon\"}";
        IRoutes.collects(server.store(), alice.uid).add(c);

        CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class, fromMine(R.id.mine_collect_tv)).setup().get();
        // The list is filled from the server's reply, so the test waits for exactly one item
        // before reading it.
        await(() -> list.adapter.getData().size() == 1);
        assertEquals("see you at noon", list.adapter.getData().get(0).getText());
        // the row shows the day it was collected
        Touch.word(list, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(c.createTime)));

        openRowMenu(list.findViewById(R.id.rv), 0);
        clickRow(list.findViewById(R.id.rv), 0, R.id.bt_remove);
        // Remove only asks for confirmation. The row and the server's entry go once tv_confirm is
        // tapped, and the last check reads the server's list, not the screen's.
        await(() -> list.findViewById(R.id.tv_confirm) != null);
        com.obsarex.base.Touch.tap(list.findViewById(R.id.tv_confirm));
        await(() -> list.adapter.getData().isEmpty());
        assertTrue(IRoutes.collects(server.store(), alice.uid).isEmpty());
    }

    /** A collected file downloaded on an earlier visit: opened again from the list, its button opens the copy on the device. */
    @Test
    public void downloadedFileOpensOnNextVisit() throws Exception {
        Store.User alice = logInAlice();
        // the SDK's storage root in this test's own external dir (App sets it once per process; this JVM runs many tests)
        StorageUtil.initStorage(app, new File(Environment.getExternalStorageDirectory(), "cn.obsarex.im").getPath());
        // the user allows storage access when the screen asks; 200 MB free (4 KB blocks)
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        HRoutes.files(server.store()).put("chat/memo.txt", "memo".getBytes());
        IRoutes.Collect c = new IRoutes.Collect();
        c.collectId = "c1";
        c.fromUid = server.store().userByName("bob").uid;
        c.nick = "Bob";
        c.createTime = System.currentTimeMillis();
        // The message type uses the proto's FileMessage number, so the list treats the body as a
        // file with a name, a path and a size.
        c.mtype = com.owen.im.proto.message.IMChatMessage.MessageType.FileMessage.getNumber();
        c.body = "{\"name\":\"memo.txt\",\"path\":\"" + server.baseUrl() + "/chat/memo.txt\",\"size\":4}";
        IRoutes.collects(server.store(), alice.uid).add(c);

        CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class, fromMine(R.id.mine_collect_tv)).setup().get();
        await(() -> list.adapter.getData().size() == 1);
        clickRow(list.findViewById(R.id.rv), 0, R.id.area_content);
        ActivityController<CommonFileDetailActivity> first = Robolectric.buildActivity(CommonFileDetailActivity.class, awaitStarted()).setup();
        Touch.tap(first.get().mBinding.tvDownloadProgress);   // the button's word: download
        // The screen closes only after the download flag is set, so the copy exists before the
        // second visit.
        await(() -> first.get().downloaded);
        first.pause().stop().destroy();   // back to the list

        afterDebounce();
        clickRow(list.findViewById(R.id.rv), 0, R.id.area_content);
        CommonFileDetailActivity detail = Robolectric.buildActivity(CommonFileDetailActivity.class, awaitStarted()).setup().get();
        // On the second visit the button shows the open word from the first frame, with no tap
        // needed.
        assertEquals(detail.getString(R.string.chat_file_detail_bt_open), detail.mBinding.tvDownloadProgress.getText().toString());
        afterDebounce();
        Touch.tap(detail.mBinding.tvDownloadProgress);   // the button's word: open
        Intent view = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The copy opened is stored as "collect_" followed by the file's name, and is handed out
        // as a content URI.
        assertTrue(view.getData().getPath().endsWith("/collect_memo.txt"));
    }
}

package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.GroupInfoActivity;
import com.obsarex.im.chat.activity.GroupNickActivity;
import com.owen.im.OIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.routes.HRoutes;

/** H4: the owner picks a new group avatar in the group's info (reached from the settings; its name entry opens the renaming); it is uploaded to the file server and set on the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupAvatarTest extends ChatTestBase {

    static final Class<?> APP = com.obsarex.im.TestApp.class;   // devtest compiles the app Robolectric creates

    @Test
    public void changeAvatar() throws Exception {
        useFileServer();
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), "picture".getBytes());

        GroupInfoActivity activity = open(GroupInfoActivity.class, tapEntry(openGroupSettings(), R.string.group_info));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // a device has been up longer than the picker's double-tap guard
        // its name entry opens the renaming screen, its avatar entry the picker
        assertEquals(GroupNickActivity.class.getName(), tapEntry(activity, R.string.group_change_name).getComponent().getClassName());
        Touch.tap(Touch.word(activity, activity.getString(R.string.group_info_avatar)));
        // the picker hands back the picked image as it does (device work)
        LocalMedia media = new LocalMedia();
        media.setMimeType("image/png");
        media.setCompressPath(picked.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        await(() -> !server.store().group("20001").avatar.isEmpty()
                && server.store().group("20001").avatar.equals(OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getGroupAvatar()));
        Map<String, byte[]> files = HRoutes.files(server.store());
        assertEquals(1, files.size());
        String name = files.keySet().iterator().next();
        assertEquals("picture", new String(files.get(name)));
        assertEquals(server.baseUrl() + "/" + name, server.store().group("20001").avatar);
        assertEquals(server.store().group("20001").avatar, OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getGroupAvatar());
    }
}

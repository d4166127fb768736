package com.obsarex.im.chat;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.obsarex.base.http.api.QrCodeResolverApi;
import com.obsarex.im.chat.activity.GroupProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** H9: someone outside the group opens the group profile a group QR code resolves to and joins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupQrJoinTest extends ChatTestBase {

    @Override
    protected String userName() {
        return "carol";
    }

    @Test
    public void joinFromQrCode() throws Exception {
        server.store().group("20001").members.remove("10003");
        // what the scan screen hands over after QrCodeResolverApi resolved the code
        QrCodeResolverApi.GroupData data = new Gson().fromJson(
                "{\"groupInfo\":{\"gid\":\"20001\",\"gName\":\"Team\",\"groupMemberCount\":2,\"isNeedVerify\":0},\"shareUserUid\":\"10001\"}",
                QrCodeResolverApi.GroupData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity.class).putExtra("groupInfo", data);
        GroupProfileActivity activity = Robolectric.buildActivity(GroupProfileActivity.class, intent).setup().get();

        System.out.println("DBG listeners=" + activity.mBinding.joinGroupTv.hasOnClickListeners() + " visible=" + activity.mBinding.joinGroupTv.getVisibility());
        activity.mBinding.joinGroupTv.performClick();
        await(() -> server.store().group("20001").members.contains("10003"));
        System.out.println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " members=" + server.store().group("20001").members);
        assertTrue(server.store().group("20001").members.contains("10003"));
    }
}

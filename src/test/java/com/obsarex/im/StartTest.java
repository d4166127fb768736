package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obsarex.base.utils.SpManager;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.im.fragment.MineFragment;
import com.obsarex.imsdk.contact.fragment.FriendFragment;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.login.activity.LoginActivity;
import com.obsarex.login.activity.UrlSettingActivity;
import com.owen.im.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import cn.obsarex.im.R;
import server.Store;
import server.routes.IRoutes;

/** I1: the start — server setting, login or the main screen with its tabs and post-login sync. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ITestBase {

    @Test
    public void coldStartWithoutServerOpensServerSetting() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // first start: the privacy popup waits for consent
        await(() -> app.getResources() != null && findConfirm() != null);
        findConfirm().performClick();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = awaitStarted();
        assertEquals(UrlSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SpManager.getInstance().isFirstAgree());
    }

    @Test
    public void serverSetWithoutLoginOpensLogin() throws Exception {
        SpManager.getInstance().setFirstAgree(true);
        SpManager.getInstance().setEnterpriseId("127.0.0.1:" + server.httpPort());
        SpManager.getInstance().setDirectConnect(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        BootInfo boot = SpManager.getInstance().getBootInfo();
        assertEquals("http://127.0.0.1:" + server.httpPort(), boot.getConfigInfo().getUrl());
    }

    @Test
    public void afterLoginMainActivityShowsThreeTabsAndSyncs() throws Exception {
        Store.User alice = logInAlice();
        BootInfo boot = new BootInfo();
        boot.setTcpAddress(server.tcpAddress());
        boot.setTcpList(Collections.singletonList(server.tcpAddress()));
        RaceHttpResultEntity config = new RaceHttpResultEntity();
        config.setUrl(server.baseUrl());
        boot.setConfigInfo(config);
        SpManager.getInstance().saveBootInfo(boot);
        SpManager.getInstance().setBaseUrl(server.baseUrl());
        // what the server keeps: notifications off for Alice
        IRoutes.prefs(server.store(), alice.uid).put("notify", 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof ConversationFragment);
        assertTrue(main.fragments.get(1) instanceof FriendFragment);
        assertTrue(main.fragments.get(2) instanceof MineFragment);
        await(() -> !SpManager.getInstance().isOpenNotify(alice.uid));
        assertTrue(!SpManager.getInstance().isOpenNotify(alice.uid));
        await(() -> MMKVUtil.getInstance().getString("TranslateDefaultConfig_" + alice.uid, null) != null);
        assertNotNull(MMKVUtil.getInstance().getString("TranslateDefaultConfig_" + alice.uid, null));

        main.findViewById(R.id.rb_mine).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = main.currentFragment;
        assertTrue(shown instanceof MineFragment);
        assertTrue(shown.isVisible());
    }

    private android.view.View findConfirm() {
        android.app.Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top == null ? null : top.findViewById(com.obsarex.base.R.id.tv_confirm);
    }
}

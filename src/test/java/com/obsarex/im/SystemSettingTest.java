package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.mine.activity.LanguageSelectActivity;
import com.obsarex.im.mine.activity.SystemSettingActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.obsarex.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.obsarex.im.R;
import server.Store;

/** I4: system settings change the language and log out, after which the user logs in again. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest extends ITestBase {

    @Test
    public void changeLanguage() throws Exception {
        Store.User alice = logInAlice();
        DbManager.getInstance().init(app, server.baseUrl(), alice.uid);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class, fromMine(R.id.mine_system_tv)).setup().get();
        Touch.tap(settings.findViewById(R.id.system_setting_multilingual_tv));
        Intent languageIntent = awaitStarted();
        LanguageSelectActivity language = Robolectric.buildActivity(LanguageSelectActivity.class, languageIntent).setup().get();
        assertFalse(language.mBinding.flActionBar.getRoot().isShown());   // one header: the screen's bar, with its Sure
        // each row shows its language's name; the last one lies below the window
        Touch.tapWord(language, language.getString(R.string.language_greece));
        assertEquals(22, language.selectedLanguage);
        Touch.tapWord(language, language.getString(R.string.language_english));
        Touch.tap(language.mTvRightSubTitle);
        assertEquals(3, MultiLanguageUtil.getInstance().getLanguageType());
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** From the app's start: Mine, system settings, log out (confirmed by the popup's OK), then the login screen logs in again. */
    @Test
    public void logOutThenLogInAgain() throws Exception {
        SystemSettingActivity settings = AppLogin.systemSettings(server);
        Touch.scrollTo(settings.findViewById(R.id.system_setting_logout_tv));
        Touch.tap(settings.findViewById(R.id.system_setting_logout_tv));
        await(() -> settings.findViewById(com.obsarex.base.R.id.tv_confirm) != null);
        Touch.tapWord(settings, "OK");   // the popup's confirm button says OK
        LoginActivity login = AppLogin.next(LoginActivity.class);
        assertNull(SpManager.getInstance().getLoginInfo());
        AppLogin.typeLogin(login, "alice", "alice123");
        AppLogin.next(MainActivity.class);
        assertEquals("100000001", SpManager.getInstance().getLoginInfo().getUserUID());
    }
}

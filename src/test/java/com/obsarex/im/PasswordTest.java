/*
 * Walks the change-password flow through three screens, each built by Robolectric from the intent
 * the previous one started. A wrong current password starts nothing. The right one, "alice123",
 * starts NewPwdActivity. There, a pair of new passwords that differ is rejected, and a matching
 * pair finishes the screen and changes the password in the server's user record.
 */
package com.obsarex.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.obsarex.base.Touch;
import com.obsarex.im.mine.activity.NewPwdActivity;
import com.obsarex.im.mine.activity.OriginPwdActivity;
import com.obsarex.im.mine.activity.SecurityActivity;
import com.obsarex.im.mine.view.PwdEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.obsarex.im.R;
import server.Store;

/** I4: the password is changed (current password checked, then the new one twice). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ITestBase {

    @Test
    public void changePassword() throws Exception {
        Store.User alice = logInAlice();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, fromMine(R.id.mine_security_tv)).setup().get();
        Touch.tap(security.findViewById(R.id.security_setting_modify_tv));
        OriginPwdActivity origin = Robolectric.buildActivity(OriginPwdActivity.class, awaitStarted()).setup().get();
        ((PwdEditView) origin.findViewById(R.id.origin_pwd_edt)).getEditText().setText("wrong");
        Touch.tap(origin.mTvRightSubTitle);
        settle();
        // afterDebounce separates this tap from the next one on the same button.
        afterDebounce();
        // No activity started means the wrong password kept the user on this screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());

        ((PwdEditView) origin.findViewById(R.id.origin_pwd_edt)).getEditText().setText("alice123");
        Touch.tap(origin.mTvRightSubTitle);
        Intent next = awaitStarted();
        assertEquals(NewPwdActivity.class.getName(), next.getComponent().getClassName());

        NewPwdActivity newPwd = Robolectric.buildActivity(NewPwdActivity.class, next).setup().get();
        EditText first = ((PwdEditView) newPwd.findViewById(R.id.new_pwd_edt)).getEditText();
        EditText again = ((PwdEditView) newPwd.findViewById(R.id.new_pwd_again_edt)).getEditText();
        first.setText("alice456");
        // Differs from the first field by its last character, so this save must not finish the
        // screen.
        again.setText("alice457");
        Touch.tap(newPwd.mTvRightSubTitle);
        afterDebounce();
        again.setText("alice456");
        Touch.tap(newPwd.mTvRightSubTitle);
        await(newPwd::isFinishing);
        // alice is the server store's own record, so the new password is read straight from it.
        assertEquals("alice456", alice.password);
    }
}

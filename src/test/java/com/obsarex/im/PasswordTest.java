package com.obsarex.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.obsarex.im.mine.activity.NewPwdActivity;
import com.obsarex.im.mine.activity.OriginPwdActivity;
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
        OriginPwdActivity origin = Robolectric.buildActivity(OriginPwdActivity.class,
                new Intent(app, OriginPwdActivity.class).putExtra("userId", alice.uid)).setup().get();
        ((PwdEditView) origin.findViewById(R.id.origin_pwd_edt)).getEditText().setText("wrong");
        origin.mTvRightSubTitle.performClick();
        settle();
        afterDebounce();
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());

        ((PwdEditView) origin.findViewById(R.id.origin_pwd_edt)).getEditText().setText("alice123");
        origin.mTvRightSubTitle.performClick();
        Intent next = awaitStarted();
        assertEquals(NewPwdActivity.class.getName(), next.getComponent().getClassName());

        NewPwdActivity newPwd = Robolectric.buildActivity(NewPwdActivity.class, next).setup().get();
        EditText first = ((PwdEditView) newPwd.findViewById(R.id.new_pwd_edt)).getEditText();
        EditText again = ((PwdEditView) newPwd.findViewById(R.id.new_pwd_again_edt)).getEditText();
        first.setText("alice456");
        again.setText("alice457");
        newPwd.mTvRightSubTitle.performClick();
        afterDebounce();
        again.setText("alice456");
        newPwd.mTvRightSubTitle.performClick();
        await(newPwd::isFinishing);
        assertEquals("alice456", alice.password);
    }
}

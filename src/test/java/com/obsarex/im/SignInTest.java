/*
 * Opens the daily sign-in screen from the Mine page and signs in once. It then checks the screen's
 * counter and button, the points record the server holds for Alice, and the total shown. Last, it
 * opens the records screen and checks its single entry.
 */
package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.obsarex.base.Touch;
import com.obsarex.im.mine.activity.SignInActivity;
import com.obsarex.im.mine.activity.SignInRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.obsarex.im.R;
import server.Store;
import server.routes.IRoutes;

/** I4: the daily sign-in is made once and its record is shown. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ITestBase {

    @Test
    public void signInAndShowRecords() throws Exception {
        Store.User alice = logInAlice();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, fromMine(R.id.mine_sign_in_tv)).setup().get();
        TextView days = signIn.findViewById(R.id.tv_cumulative_sign_in);
        // The counter must read 0 first, so the later 1 comes from this tap.
        await(() -> "0".contentEquals(days.getText()));
        Touch.tap(signIn.findViewById(R.id.bt_sign_in));
        await(() -> "1".contentEquals(days.getText()));
        // After one sign-in the button is disabled, and the server holds one points entry.
        assertFalse(signIn.findViewById(R.id.bt_sign_in).isEnabled());
        assertEquals(1, IRoutes.points(server.store(), alice.uid).size());
        // One sign-in gives a total of 5 points.
        assertEquals("5", ((TextView) signIn.findViewById(R.id.tv_total_points)).getText().toString());
        assertNotNull(((CalendarView) signIn.findViewById(R.id.calendar_view)).getSelectedCalendar());

        // afterDebounce comes before the next tap, which opens the records screen.
        afterDebounce();
        Touch.tap(signIn.findViewById(R.id.ll_sign_in));
        Intent recordIntent = awaitStarted();
        assertEquals(SignInRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        SignInRecordActivity records = Robolectric.buildActivity(SignInRecordActivity.class, recordIntent).setup().get();
        // One record, worth the same 5 points as the total.
        await(() -> records.adapter.getData().size() == 1);
        assertEquals(5, records.adapter.getData().get(0).getPoint());
    }
}

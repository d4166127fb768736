/*
 * Runs the team screens against the test server's in-memory team map (IRoutes.teams). Each screen
 * is built by Robolectric from the intent its predecessor started. When a parent screen waits for
 * a result, that result is handed back by hand with receiveResult. serverTeam puts teams straight
 * into the server's map, and the test edits those objects too (Bob joins through members). So the
 * assertions read the same objects the server's routes change. shows turns Touch.word's
 * AssertionError into false.
 */
package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obsarex.base.Touch;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.team.CreateTeamActivity;
import com.obsarex.im.team.TeamDetailActivity;
import com.obsarex.im.team.TeamHomeActivity;
import com.obsarex.im.team.TeamMemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.obsarex.im.R;
import server.Store;
import server.routes.IRoutes;

/** I3: a team is created (a code in use refused first), listed, opened and renamed, and a member is kicked out (the details count him no more). */
@RunWith(RobolectricTestRunner.class)
public class TeamTest extends ITestBase {

    @Test
    public void createRenameAndKick() throws Exception {
        logInAlice();
        // Set to the test server's loopback address and HTTP port before the first team screen is
        // built.
        SpManager.getInstance().setEnterpriseId("127.0.0.1:" + server.httpPort());

        TeamHomeActivity home = Robolectric.buildActivity(TeamHomeActivity.class, fromMine(R.id.mine_team_tv)).setup().get();
        Touch.tap(home.findViewById(R.id.fragment_team_create_tv));
        // Create is started for a result, so its intent is read from
        // getNextStartedActivityForResult; the same intent is passed back at the receiveResult
        // step.
        Intent createIntent = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, createIntent).setup().get();
        ((EditText) create.findViewById(R.id.create_team_name_edt)).setText("Sales");
        // a code Carol's team has: the tip under the field says it is taken
        IRoutes.Team carols = serverTeam("carols", "carol", "Carol's", "TAKEN1");
        // "TAKEN1" is the invite code of Carol's team, seeded on the server just above, so this
        // save must be refused.
        EditText code = create.findViewById(R.id.create_team_code_edt);
        code.setText("TAKEN1");
        Touch.tap(create.findViewById(R.id.bt_save));
        TextView tip = create.findViewById(R.id.create_team_code_tips_tv);
        await(tip::isShown);
        assertEquals("This invite code is already taken", tip.getText().toString());
        afterDebounce();
        // The random code replaces the taken one; the wait needs it non-empty and different from
        // "TAKEN1".
        Touch.tap(create.findViewById(R.id.create_team_random_tv));
        await(() -> code.length() > 0 && !"TAKEN1".contentEquals(code.getText()));
        ViewGroup asDefault = (ViewGroup) Touch.word(create, create.getString(R.string.team_create_default)).getParent();
        // The switch is the second child of the row holding the "default" label.
        Touch.tap(asDefault.getChildAt(1));   // the row's switch
        Touch.tap(create.findViewById(R.id.bt_save));
        await(create::isFinishing);
        // Two teams: Carol's and the new one, told apart by identity rather than by field values.
        assertEquals(2, IRoutes.teams(server.store()).size());
        IRoutes.Team team = IRoutes.teams(server.store()).values().stream().filter(t -> t != carols).findFirst().get();
        assertEquals("Sales", team.teamName);
        assertEquals(code.getText().toString(), team.inviteCode);
        // 1 because the default switch was turned on.
        assertEquals(1, team.isDefaultTeam);

        // Hands create's result code to home; afterwards home lists one team, the new one, and not
        // Carol's.
        Shadows.shadowOf(home).receiveResult(createIntent, Shadows.shadowOf(create).getResultCode(), null);
        await(() -> home.teamAdapter.getData().size() == 1);
        clickRow(home.findViewById(R.id.team_rv), 0, 0);
        Intent detailIntent = awaitStarted();
        assertEquals(TeamDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Store.User bob = server.store().userByName("bob");
        // Bob is put into the server's member map, keyed by his uid, before the details open, so
        // the count shows 1: Bob alone.
        team.members.put(bob.uid, System.currentTimeMillis());
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.team_details_name_tv);
        TextView total = detail.findViewById(R.id.team_details_total_tv);
        await(() -> "Sales".contentEquals(name.getText()));
        assertEquals("1", total.getText().toString());
        Touch.tap(detail.findViewById(R.id.team_details_edit_name_iv));
        await(() -> detail.findViewById(R.id.et) != null);
        ((EditText) detail.findViewById(R.id.et)).setText("Sales East");
        Touch.tap(detail.findViewById(R.id.pop_sure_tv));
        await(() -> "Sales East".contentEquals(name.getText()));
        // The rename reaches the server's team object, not just the label.
        assertEquals("Sales East", team.teamName);

        Touch.tap(Touch.word(detail, detail.getString(R.string.team_members)));
        Intent membersIntent = awaitStarted();
        TeamMemberListActivity members = Robolectric.buildActivity(TeamMemberListActivity.class, membersIntent).setup().get();
        await(() -> members.memberAdapter.getData().size() == 1);
        // Taps the kick-out view inside row 0, Bob's row, which opens a confirm popup.
        clickRow(members.findViewById(R.id.team_rv), 0, R.id.team_member_kickout_tv);
        await(() -> members.findViewById(com.obsarex.base.R.id.tv_confirm) != null);
        Touch.tap(members.findViewById(com.obsarex.base.R.id.tv_confirm));
        await(() -> members.memberAdapter.getData().isEmpty());
        // Confirming empties the server's member map as well as the list.
        assertTrue(team.members.isEmpty());
        afterDebounce();
        // afterDebounce comes first, and the back arrow finishes the member list.
        Touch.tap(members.mBinding.ivLeftBack);   // the list's own back arrow
        assertTrue(members.isFinishing());
        // back on the details: the count without Bob
        Shadows.shadowOf(detail).receiveResult(membersIntent, Shadows.shadowOf(members).getResultCode(), null);
        // Once the list's result reaches the details, the count drops from 1 to 0.
        await(() -> "0".contentEquals(total.getText()));
        assertEquals("0", total.getText().toString());
    }

    /** Whether the screen shows a view with that very text. */
    private static boolean shows(android.app.Activity screen, String text) {
        // Touch.word throws AssertionError when no view shows the text, and that is read as false
        // here.
        try {
            Touch.word(screen, text);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /** Each team screen has its own header only (no action bar with the app's name above it); the create screen its title and hints, the member list its title; the home and details counts their labels. */
    @Test
    public void screensHeaderTitleHintsLabels() throws Exception {
        logInAlice();
        SpManager.getInstance().setEnterpriseId("127.0.0.1:" + server.httpPort());
        // A team owned by Alice, so both home and the details have a row to show.
        serverTeam("sales", "alice", "Sales", "SALES1");
        String appName = app.getString(R.string.app_name);
        // The three invite-count labels expected on both home and the details.
        String[] counts = {app.getString(R.string.team_invited_today), app.getString(R.string.team_invited_yesterday), app.getString(R.string.team_invited_month)};

        TeamHomeActivity home = Robolectric.buildActivity(TeamHomeActivity.class, fromMine(R.id.mine_team_tv)).setup().get();
        await(() -> home.teamAdapter.getData().size() == 1);
        assertFalse(shows(home, appName));
        for (String label : counts) assertTrue(label, shows(home, label));
        Touch.tap(home.findViewById(R.id.fragment_team_create_tv));
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, Shadows.shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        assertFalse(shows(create, appName));
        assertTrue(shows(create, app.getString(R.string.team_create)));
        assertEquals(app.getString(R.string.team_name_empty_tip), ((EditText) create.findViewById(R.id.create_team_name_edt)).getHint().toString());
        assertEquals(app.getString(R.string.team_invite_code), ((EditText) create.findViewById(R.id.create_team_code_edt)).getHint().toString());

        // Row 0 is the seeded "Sales" team.
        clickRow(home.findViewById(R.id.team_rv), 0, 0);
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, awaitStarted()).setup().get();
        await(() -> "Sales".contentEquals(((TextView) detail.findViewById(R.id.team_details_name_tv)).getText()));
        assertFalse(shows(detail, appName));
        for (String label : counts) assertTrue(label, shows(detail, label));
        Touch.tap(Touch.word(detail, detail.getString(R.string.team_members)));
        TeamMemberListActivity members = Robolectric.buildActivity(TeamMemberListActivity.class, awaitStarted()).setup().get();
        assertFalse(shows(members, appName));
        assertTrue(shows(members, app.getString(R.string.team_members)));   // its title, as the details' entry says
    }

    /** A team the server holds, owned by the named seed user. */
    private IRoutes.Team serverTeam(String id, String owner, String name, String inviteCode) {
        IRoutes.Team team = new IRoutes.Team();
        team.teamId = id;
        team.owner = server.store().userByName(owner).uid;
        team.teamName = name;
        team.inviteCode = inviteCode;
        // Keyed by teamId, so seeding a second team with the same id replaces the first.
        IRoutes.teams(server.store()).put(team.teamId, team);
        return team;
    }
}

package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.ChatTestBase;
import com.obsarex.imsdk.contact.activity.SubsetManagerActivity;
import com.obsarex.imsdk.contact.pop.SubsetAddPopup;
import com.obsarex.imsdk.contact.pop.SubsetDeleteTipsPopup;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.SubsetEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.routes.FRoutes;

/** F3: a subset is added, renamed and deleted from the subset manager, on the server and locally; renamed in place, it keeps its name and drags to a new place. */
@RunWith(RobolectricTestRunner.class)
public class SubsetManageTest extends ContactTestBase {

    private SubsetEntity find(String name) {
        for (SubsetEntity s : DbManager.getInstance().getSubsetManager().getAllSubsets()) {
            if (name.equals(s.getUgName())) return s;
        }
        return null;
    }

    /** The name field of the row the list shows at that position, or null. */
    private static EditText name(SubsetManagerActivity activity, int position) {
        RecyclerView.ViewHolder row = activity.mBinding.rv.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView.findViewById(R.id.et_name);
    }

    /** The names the list shows, top to bottom, once its layout and animations are done. */
    private static List<String> shown(SubsetManagerActivity activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            names.add(name(activity, i) == null ? null : name(activity, i).getText().toString());
        }
        return names;
    }

    /** A finger held on the view until the drag starts, moved down by dy, then lifted. */
    private static void drag(View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A subset added as a user adds one: Add subset, its name typed in the popup, OK. */
    private static void add(SubsetManagerActivity activity, String name) throws InterruptedException {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);   // the button's debouncing since the last tap
        Touch.tapWord(activity, "Add subset");
        SubsetAddPopup popup = ChatTestBase.popup(activity, SubsetAddPopup.class);
        ((EditText) popup.findViewById(R.id.et)).setText(name);
        Touch.tap(popup.findViewById(R.id.pop_sure_tv));
        await(() -> activity.adapter.getData().stream().anyMatch(s -> name.equals(s.getUgName())));
    }

    /** A name typed into the row's field in place, ended by the keyboard's Done. */
    private static void rename(SubsetManagerActivity activity, int position, String newName) {
        EditText field = name(activity, position);
        Touch.tap(field);
        field.setText(newName);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** A subset renamed in place keeps its new name on screen, and can then be dragged below the next one. */
    @Test
    public void renamedSubsetKeepsNameAndDrags() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubsetManagerActivity.class).putExtra("isModify", true);
        SubsetManagerActivity activity = Robolectric.buildActivity(SubsetManagerActivity.class, intent).setup().get();
        add(activity, "Work");
        add(activity, "Home");
        assertEquals(List.of("My friends", "Work", "Home"), shown(activity));

        rename(activity, 1, "Job");
        await(() -> find("Job") != null);
        assertEquals(List.of("My friends", "Job", "Home"), shown(activity));

        String jobId = find("Job").getUgUuid();
        View job = activity.mBinding.rv.findViewHolderForAdapterPosition(1).itemView;
        drag(job.findViewById(R.id.iv_drag), job.getHeight() * 1.5f);
        await(() -> FRoutes.subsets(server.store(), alice.uid).get(jobId).ugOrder == 3);
        assertEquals(List.of("My friends", "Home", "Job"), shown(activity));
    }

    /** Added, renamed, then deleted through the delete question (its title and text shown): gone on the server and locally. */
    @Test
    public void addRenameDelete() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubsetManagerActivity.class).putExtra("isModify", true);
        SubsetManagerActivity activity = Robolectric.buildActivity(SubsetManagerActivity.class, intent).setup().get();
        add(activity, "Work");
        SubsetEntity work = find("Work");

        rename(activity, 1, "Job");
        await(() -> find("Job") != null);
        assertEquals("Job", FRoutes.subsets(server.store(), alice.uid).get(work.getUgUuid()).ugName);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Touch.tap(activity.mBinding.rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_delete));
        SubsetDeleteTipsPopup question = ChatTestBase.popup(activity, SubsetDeleteTipsPopup.class);
        Touch.word(activity, activity.getString(R.string.contact_subset_delete_title));   // it asks, and says what becomes of the contacts
        Touch.word(activity, activity.getString(R.string.contact_subset_delete_tips));
        Touch.tap(question.findViewById(R.id.pop_sure_tv));
        await(() -> find("Job") == null && !activity.adapter.getData().contains(work));
        assertNull(FRoutes.subsets(server.store(), alice.uid).get(work.getUgUuid()));
        assertFalse(activity.adapter.getData().contains(work));
    }
}

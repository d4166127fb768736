package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.obsarex.imsdk.contact.activity.SubsetManagerActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.SubsetEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.routes.FRoutes;

/** F3: a subset is added, renamed and deleted from the subset manager, on the server and locally. */
@RunWith(RobolectricTestRunner.class)
public class SubsetManageTest extends ContactTestBase {

    private SubsetEntity find(String name) {
        for (SubsetEntity s : DbManager.getInstance().getSubsetManager().getAllSubsets()) {
            if (name.equals(s.getUgName())) return s;
        }
        return null;
    }

    @Test
    public void addRenameDelete() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubsetManagerActivity.class).putExtra("isModify", true);
        SubsetManagerActivity activity = Robolectric.buildActivity(SubsetManagerActivity.class, intent).setup().get();
        await(() -> !activity.adapter.getData().isEmpty());

        activity.addSubset("Work");
        await(() -> find("Work") != null && activity.adapter.getData().size() == 2);
        SubsetEntity work = find("Work");

        activity.renameSubset(1, work, new EditText(activity), "Job");
        await(() -> find("Job") != null);
        assertEquals("Job", FRoutes.subsets(server.store(), alice.uid).get(work.getUgUuid()).ugName);

        activity.deleteSubset(find("Job"));
        await(() -> find("Job") == null && !activity.adapter.getData().contains(work));
        assertNull(FRoutes.subsets(server.store(), alice.uid).get(work.getUgUuid()));
        assertFalse(activity.adapter.getData().contains(work));
    }
}

/*
 * Receives the existing members of the group being invited into, stores their ids as the
 * activity's preselection and releases the loader waiting on the latch. The latch is counted down
 * on both success and failure, so the waiting GroupMemberLoadTask stops waiting either way.
 */
package com.obsarex.imsdk.contact.activity;

import android.util.Log;

import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.owen.im.callback.interfaces.GroupGetMemberListener;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class GroupMemberLoadCallback implements GroupGetMemberListener {

    private final GroupMemberLoadTask task;
    private final CountDownLatch latch;

    public GroupMemberLoadCallback(
            GroupMemberLoadTask task,
            CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void onSuccess(List<GroupMember> list) {
        // A new set replaces any earlier preselection, and the latch is released only after every
        // member id has been added.
        ContactInviteNewActivity.setSelectedUids(task.activity, new HashSet<>());
        list.forEach(this::addSelectedUid);
        latch.countDown();
    }

    public final void addSelectedUid(GroupMember member) {
        ContactInviteNewActivity.getSelectedUids(task.activity).add(member.getUserUid());
    }

    /**
     * The latch is counted down in finally, so the loader stops waiting; the failure is logged and
     * the loader continues without preselected members.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        try {
            // Throwing and catching at once turns the business message into a logged warning with
            // a stack trace.
            throw new Throwable(BusinessCodeManager.getInstance().getMessage(errorCode, msg));
        } catch (Throwable e) {
            Log.w("GroupMemberLoadCallback", e.getMessage(), e);
        } finally {
            latch.countDown();
        }
    }
}

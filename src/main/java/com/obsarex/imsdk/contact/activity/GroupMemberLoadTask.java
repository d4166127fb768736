/*
 * Runs on an IO thread as the single starting point for loading the picker's sections. In the
 * invite flow, it first blocks until GroupMemberLoadCallback has stored the group's member ids, so
 * the node builders can mark those members. It then starts the recent and subset loaders and, in
 * the broadcast flow, the group loader.
 */
package com.obsarex.imsdk.contact.activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.utils.ToastUtil;
import com.owen.im.OIM;

import java.util.concurrent.CountDownLatch;

class GroupMemberLoadTask extends ThreadUtils.SimpleTask<Void> {

    final ContactInviteNewActivity activity;

    public GroupMemberLoadTask(ContactInviteNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground() throws Throwable {
        // 如果是添加群组成员
        if (ContactInviteNewActivity.isGroupAddMode(activity)) {
            // One count, released by either outcome of the member fetch.
            CountDownLatch latch = new CountDownLatch(1);
            OIM.getInstance().getGroupMemberManager().fetchMembers(
                    ContactInviteNewActivity.getChatId(activity),
                    new GroupMemberLoadCallback(this, latch)
            );
            // 等待群成员加载完毕
            latch.await();
        }
        // These loaders run asynchronously and report to onSectionLoaded; this task returns
        // without waiting for them.
        ContactInviteNewActivity.loadRecentConversations(activity);
        ContactInviteNewActivity.loadSubsetSectionsOf(activity);
        if (ContactInviteNewActivity.isGroupSendMode(activity)) {
            ContactInviteNewActivity.addGroupSectionOf(activity);
        }
        return null;
    }

    @Override
    public void onSuccess(Void result) {

    }

    @Override
    public void onFail(Throwable t) {
        // An exception thrown in doInBackground, such as an interrupted await, is shown as a toast
        // with its message.
        ToastUtil.show(t.getMessage());
    }
}

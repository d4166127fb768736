/*
 * Shows one user's card from the local contact store and keeps it current. initView reads the
 * "userId" and "groupId" extras, draws the stored row through showContact, then asks
 * ContactInitializer to refresh it from the server. showContact runs again on every resume, after
 * a remark is saved, and on each "updateFriendsList" bus event, so every change ends in the same
 * redraw. The click handlers read the contact field left by the latest showContact.
 */
package com.obsarex.imsdk.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.ContactInitializer;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.databinding.ActivityContactDetailBinding;
import com.obsarex.imsdk.contact.pop.RemarkPop;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.lxj.xpopup.XPopup;

/**
 * A friend's card: name, remark and description, subset; edit the remark, move the friend to
 * another subset, open the chat, or share the card with other chats. Extras: "userId" (the friend), optional "groupId".
 */
public class ContactDetailActivity extends BaseActivity<ActivityContactDetailBinding> {

    /**
     * Set from the extras in initView; every lookup and every outgoing intent uses it.
     */
    public String userId;
    public String groupId;
    /**
     * The stored row as of the latest showContact, or null when the user is not stored.
     */
    public ContactEntity contact;

    public static void start(Context context, String userId) {
        start(context, userId, null);
    }

    public static void start(Context context, String userId, String groupId) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("groupId", groupId);
        // Starting an activity from a non-Activity context needs NEW_TASK; without it
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        groupId = getIntent().getStringExtra("groupId");
        mBinding.areaActionBar.headerTitleTv.setText(R.string.contact_detail_title);
        mBinding.areaActionBar.headerRightTv.setVisibility(View.GONE);
        showContact();
        // The stored friend is shown first, then refreshed from the server.
        ContactInitializer.refreshFriendDetail(SpManager.getInstance().getLoginInfo().getUserUID(), userId);
    }

    /**
     * Shows the stored friend; a user that is no friend (oneself too) shows his name only (his id until his details are in),
     * and Send message unless he is oneself: his chat's notice is where a friend request is sent from.
     */
    public final void showContact() {
        contact = DbManager.getInstance().getContactManager().getContact(userId);
        // Only a stored row with status 1 counts as a friend; the remark, subset and recommend
        // rows appear only then.
        boolean friend = contact != null && contact.getStatus() == 1;
        mBinding.llRemark.setVisibility(friend ? View.VISIBLE : View.GONE);
        mBinding.llSubset.setVisibility(friend ? View.VISIBLE : View.GONE);
        // Send message needs a stored row, because its name and avatar go into the chat intent. It
        // is hidden on one's own card.
        mBinding.btSendMessage.setVisibility(contact != null
                && !userId.equals(SpManager.getInstance().getLoginInfo().getUserUID()) ? View.VISIBLE : View.GONE);
        mBinding.btRecommend.setVisibility(friend ? View.VISIBLE : View.GONE);
        if (!friend) {
            // With no stored row the raw id is shown; for example, uid "u42" shows "u42" until the
            // server refresh stores the user.
            mBinding.tvName.setText(contact == null ? userId : contact.getNickNameOrUserName());
            return;
        }
        mBinding.tvName.setText(contact.getNickNameOrRemark());
        mBinding.tvRemark.setText(contact.getRemarks());
        mBinding.tvDescription.setText(contact.getDescRemark());
        // The friend's ugUuid is passed to getSubsetByName. An empty ugUuid, no stored subset, or
        // a subset without a name shows the default subset label.
        SubsetEntity subset = TextUtils.isEmpty(contact.getUgUuid()) ? null
                : DbManager.getInstance().getSubsetManager().getSubsetByName(contact.getUgUuid());
        mBinding.tvSubset.setText(subset == null || TextUtils.isEmpty(subset.getUgName())
                ? getString(R.string.contact_subset_default_name) : subset.getUgName());
        ImageLoader.getInstance()
                .loadUrl(contact.getAvatar())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .into(mBinding.ivAvatar);
    }

    private void onRemarkClick(View view) {
        // Reached only from the remark row, which is visible only for friends, so contact is
        // non-null here. The listener redraws the card after a save.
        RemarkPop pop = new RemarkPop(this, contact.getRemarks(), contact.getDescRemark(), userId);
        pop.setRemarkModifyListener((remark, desc) -> showContact());
        new XPopup.Builder(this).asCustom(pop).show();
    }

    private void onSubsetClick(View view) {
        // Opens the subset screen in move mode with the current subset; onResume redraws the card
        // on return.
        SubsetManagerActivity.startForMove(this, userId, contact.getUgUuid());
    }

    private void onSendMessageClick(View view) {
        // The chat screen is started by class name through IntentUtil rather than by a class
        // reference.
        Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.SingleChatActivity");
        intent.putExtra("chatId", userId);
        intent.putExtra("chatName", contact.getNickNameOrRemark());
        intent.putExtra("chatAvatar", contact.getAvatar());
        startActivity(intent);
    }

    private void onRecommendClick(View view) {
        Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.ContactsSelectActivity");
        // The picker receives action 276 together with the friend's id and name as the card to
        // share.
        intent.putExtra("action", 276);
        intent.putExtra("recommendId", userId);
        intent.putExtra("recommendName", contact.getNickNameOrRemark());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the subset screen: the friend's subset may have changed.
        if (mBinding != null) {
            showContact();
        }
    }

    @Override
    public void onEvent() {
        click(mBinding.areaActionBar.headerLeftBackIv, v -> finish());
        click(mBinding.llRemark, this::onRemarkClick);
        click(mBinding.llSubset, this::onSubsetClick);
        click(mBinding.btSendMessage, this::onSendMessageClick);
        click(mBinding.btRecommend, this::onRecommendClick);
        // Observed with this activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        LiveDataBus.getInstance().with("updateFriendsList", String.class).observe(this, s -> showContact());
    }
}

/*
 * Runs the contacts tab: a RecyclerView whose adapter holds one placeholder row under a header
 * with entries for new friends, group applications and a file helper chat. initView builds the
 * list through setupList and shows the title's add-friend icon only when the stored setting allows
 * adding friends. initData adds debounced title clicks and observes the "showFileHelper" bus
 * channel to re-apply the file helper visibility. The unread badge count is kept in a field, so
 * setUnreadCount works before or after the header exists. Coming back from the new-friend screen
 * with RESULT_OK posts an empty value on "updateSubsetList".
 */
package com.obsarex.imsdk.contact.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.activity.NewFriendActivity;
import com.obsarex.imsdk.contact.activity.SearchActivity;
import com.obsarex.imsdk.contact.activity.SearchFriendActivity;
import com.obsarex.imsdk.contact.adapter.FrgFriendAdapter;
import com.obsarex.imsdk.contact.databinding.FragmentContactBinding;

import java.util.ArrayList;

public class FriendFragment extends BaseFragment<FragmentContactBinding> {
    private LinearLayout fileHelperLayout;
    private TextView newFriendNumText;
    private FrgFriendAdapter adapter;
    /**
     * Last count given to setUnreadCount, kept so setupList can show it if the count arrives
     * before the header is inflated.
     */
    private int unreadCount;
    private View fileDivider;

    /**
     * Registered in a field initializer, during construction, because the AndroidX result API
     * requires registration before the fragment is created. Results are delivered to
     * handleNewFriendResult.
     */
    private final ActivityResultLauncher<Intent> newFriendLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::handleNewFriendResult
    );

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @Override
    public void initView() {
        applyStatusBarPadding(binding.friendRoot);
        setupList();
        binding.titleRightIcon.setVisibility(SpManager.getInstance().isAllowAddFriend() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    /**
     * Builds the header and adapter and must run before updateFileHelperVisibility or the header
     * click handlers are used, since those rely on the views assigned here.
     */
    private void setupList() {
        // A single "default" entry gives the adapter one row to render below the header.
        ArrayList<String> newData = new ArrayList<>();
        newData.add("default");
        adapter = new FrgFriendAdapter(R.layout.item_frg_contact_rv, newData);
        View headerView = LayoutInflater.from(getActivity())
            .inflate(R.layout.header_contact_all, null);
        newFriendNumText = headerView.findViewById(R.id.tv_contact_top_item_new_friend_num);
        RelativeLayout newFriend = headerView.findViewById(R.id.rl_new_friend);
        RelativeLayout groupHelper = headerView.findViewById(R.id.ll_group_helper);
        fileDivider = headerView.findViewById(R.id.v_file);
        fileHelperLayout = headerView.findViewById(R.id.ll_file_helper);

        // The divider follows the file helper entry, so both are hidden together when the
        // assistant flag is off.
        fileHelperLayout.setVisibility(SpManager.showFileAssistant ? View.VISIBLE : View.GONE);
        fileDivider.setVisibility(SpManager.showFileAssistant ? View.VISIBLE : View.GONE);
        // Same badge rule as setUnreadCount: 5 shows "5", 150 shows "99+", and 0 or a negative
        // count hides the badge.
        if (unreadCount > 0) {
            String ss = unreadCount > 99 ? "99+" : "" + unreadCount;
            newFriendNumText.setVisibility(View.VISIBLE);
            newFriendNumText.setText(ss);
        } else {
            newFriendNumText.setVisibility(View.GONE);
        }
        // Index 0 puts this header above any other header the adapter may hold.
        adapter.addHeaderView(headerView, 0);
        newFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewFriendActivity.class);
                // Started through the launcher rather than startActivity so that the result
                // reaches handleNewFriendResult.
                newFriendLauncher.launch(intent);
            }
        });
        fileHelperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileHelperChat();
            }
        });

        groupHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity is addressed by its class name string, so the intent is
                // resolved at run time.
                Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupApplyListActivity");
                startActivity(intent);
            }
        });
        binding.fragmentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentRecyclerView.setAdapter(adapter);
    }

    private void handleNewFriendResult(ActivityResult result) {
        // A cancelled or otherwise non-OK result posts nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            LiveDataBus.getInstance().with("updateSubsetList").setValue("");
        }
    }

    private void openFileHelperChat() {
        Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.FileHelperChatActivity");
        intent.putExtra("chatId", "100002");
        intent.putExtra("chatName", StringUtils.getString(R.string.contact_file_helper));
        intent.putExtra("chatAvatar", "");
        startActivity(intent);
    }

    /**
     * Stores the count first, then updates the badge only when setupList has already created it;
     * otherwise the stored value is applied when the header is built.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;

        if (newFriendNumText != null) {
            if (unreadCount > 0) {
                String ss = unreadCount > 99 ? "99+" : "" + unreadCount;
                newFriendNumText.setVisibility(View.VISIBLE);
                newFriendNumText.setText(ss);
            } else {
                newFriendNumText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The View parameter is unused; it only lets the method serve as a click listener reference.
     */
    private void openSearchFriend(View view) {
        SearchFriendActivity.start(getActivity());
    }

    private void openSearch(View view) {
        SearchActivity.start(getActivity());
    }

    /**
     * The argument is ignored and only SpManager.showFileAssistant decides. The header views must
     * already be assigned by setupList.
     */
    private void updateFileHelperVisibility(Object o) {
        if (SpManager.showFileAssistant) {
            fileHelperLayout.setVisibility(View.VISIBLE);
            fileDivider.setVisibility(View.VISIBLE);
        } else {
            fileHelperLayout.setVisibility(View.GONE);
            fileDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        setDebouncedClickListener(binding.titleRightIcon, this::openSearchFriend);
        setDebouncedClickListener(binding.imgSearch, this::openSearch);
        // The emitted value is passed along but ignored; only SpManager.showFileAssistant decides
        // the visibility.
        LiveDataBus.getInstance().with("showFileHelper")
            .observe(this, o -> {
                updateFileHelperVisibility(o);
            });
    }
}

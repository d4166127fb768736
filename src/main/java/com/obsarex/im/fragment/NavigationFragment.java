/*
 * Hosts the bottom radio group with its two badges and forwards tab changes to a
 * PageChangeListener set by the host. A checked change goes to onCheckedChanged; a click on a tab
 * counts as a reselect only when that tab was already checked before the click, which wasChecked
 * tracks. Badge counts are kept in fields, so counts set before the view exists are shown when
 * onViewCreated runs.
 */
package com.obsarex.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.obsarex.im.R;

/**
 * Bottom tab bar of MainActivity: messages, contacts, mine, with the unread message badge and the
 * friend-apply badge. A tap on the checked tab is reported as a reselect.
 */
public class NavigationFragment extends Fragment {

    /**
     * Both callbacks receive the radio group and the id of the checked button; a reselect does not
     * also produce a checked change.
     */
    public interface PageChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);

        void onReselected(RadioGroup group, int checkedId);
    }

    public PageChangeListener pageChangeListener;
    public RadioGroup radioGroup;
    public TextView msgUnreadTv;
    public TextView contactUnreadTv;
    /**
     * Last counts set; kept so onViewCreated can show them on a new view.
     */
    public int unreadCount;
    public int friendApplyCount;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup = view.findViewById(R.id.rg_main);
        msgUnreadTv = view.findViewById(R.id.tv_msg_unread);
        contactUnreadTv = view.findViewById(R.id.tv_contact_unread);
        // Fires for every change of the checked id, including changes made with radioGroup.check
        // in code.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (pageChangeListener != null) {
                pageChangeListener.onCheckedChanged(group, checkedId);
            }
        });
        for (int id : new int[]{R.id.rb_msg, R.id.rb_contact, R.id.rb_mine}) {
            RadioButton button = view.findViewById(id);
            button.setOnClickListener(v -> {
                // A RadioButton is checked before its click listener runs, so the checked id
                // already equals the tapped id here; wasChecked still holds the earlier tab, e.g.
                // messages checked, tap contacts: no reselect, wasChecked becomes contacts; tap
                // contacts again: reselect.
                if (pageChangeListener != null && radioGroup.getCheckedRadioButtonId() == id && wasChecked == id) {
                    pageChangeListener.onReselected(radioGroup, id);
                }
                wasChecked = radioGroup.getCheckedRadioButtonId();
            });
        }
        setUnreadCount(unreadCount);
        setFriendApplyCount(friendApplyCount);
    }

    /**
     * Starts as the messages tab, so a tap on it counts as a reselect while it is checked; it
     * changes only on clicks, not on checks made in code.
     */
    private int wasChecked = R.id.rb_msg;

    public void setUnreadCount(int count) {
        unreadCount = count;
        showBadge(msgUnreadTv, count);
    }

    public void setFriendApplyCount(int count) {
        friendApplyCount = count;
        showBadge(contactUnreadTv, count);
    }

    /**
     * Returns when the view is not created yet; the count stays in its field for onViewCreated.
     */
    private static void showBadge(TextView badge, int count) {
        if (badge == null) {
            return;
        }
        // hidden, a badge keeps its tab's place in the badge row: the next tab's badge stays over its own tab
        badge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        // Above 99 the text is capped, e.g. 150 shows "99+" and 7 shows "7"; zero or negative
        // hides the badge but its text is still set.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}

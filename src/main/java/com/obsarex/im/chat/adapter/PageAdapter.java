/*
 * Builds the tabs of a chat's message history pager: position 0 creates a text-history fragment
 * that also gets the search keyword and the time, status and role display flags, position 1
 * creates a media-history fragment, and every later position creates a file-history fragment. The
 * titles list gives both the page count and the tab labels, so its size decides how many pages
 * exist. The public fields are read only when a fragment is created, so changing them later
 * affects only pages not yet built.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obsarex.im.chat.fragment.FileMsgHistoryFragment;
import com.obsarex.im.chat.fragment.MediaMsgHistoryFragment;
import com.obsarex.im.chat.fragment.TextMsgHistoryFragment;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    public List<String> titles;
    public String chatId;
    public boolean showAvatar;
    public String searchKeyword;

    public boolean showTime;
    public boolean showStatus;
    public boolean showRole;

    public boolean readOnly;

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return TextMsgHistoryFragment.newInstance(chatId, showAvatar, searchKeyword, showTime, showStatus, showRole, readOnly);
        } else if (position == 1) {
            return MediaMsgHistoryFragment.newInstance(chatId, showAvatar, readOnly);
        } else {
            return FileMsgHistoryFragment.newInstance(chatId, showAvatar, readOnly);
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    public PageAdapter(@NonNull FragmentManager fm, List<String> titles, String chatId, boolean showAvatar, String searchKeyword, boolean showTime, boolean showStatus, boolean showRole,boolean readOnly) {
        super(fm);
        this.titles = titles;
        this.chatId = chatId;
        this.showAvatar = showAvatar;
        this.searchKeyword = searchKeyword;
        this.showTime = showTime;
        this.showStatus = showStatus;
        this.showRole = showRole;
        this.readOnly = readOnly;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

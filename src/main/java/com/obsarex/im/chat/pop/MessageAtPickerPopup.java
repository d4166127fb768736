/*
 * Bottom sheet that lets the user pick a member to mention with @ in a message. It keeps the full
 * candidate list in allItems and the current matches in filteredItems. Typing filters allItems by
 * remark; when no remark matches, it asks OIM's group member manager to search the group and shows
 * the returned members instead. A tap hands the chosen AtPickerVO to OnPickerListener and closes
 * the sheet. updateItems can swap the candidates while the sheet is open, and onDismiss clears the
 * search so the next showing starts with the full list.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.MessageAtPickerPopupAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.SearchMemberCallback;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description: 消息填充@内容用户列表弹窗
 */
public class MessageAtPickerPopup extends BottomPopupView {
    public EditText searchEdit;
    public RecyclerView recyclerView;
    public MessageAtPickerPopupAdapter adapter;
    public View closeButton;
    public OnPickerListener pickerListener;
    public String groupId;
    /**
     * Full candidate list, refilled only by the constructor and updateItems.
     */
    public List<AtPickerVO> allItems = new CopyOnWriteArrayList<>();
    /**
     * Last search text; the remote search callback compares against it to drop replies for an
     * older query. Null or empty means no filter.
     */
    public String keyword;
    public List<AtPickerVO> filteredItems = new CopyOnWriteArrayList<>();
    public int initialTop = 0;
    /**
     * Passed to the size reset in dismiss; it is 0 unless a caller changes it.
     */
    public int popupOffset = 0;
    /**
     * Bottom margin in pixels, applied to the list in onCreate.
     */
    public int bottomMargin;

    public MessageAtPickerPopup(@NonNull Context context, List<AtPickerVO> items, String groupId, int bottomMargin, OnPickerListener pickerListener) {
        super(context);
        this.pickerListener = pickerListener;
        filteredItems.clear();
        allItems.clear();
        this.groupId = groupId;
        this.bottomMargin = bottomMargin;
        allItems.addAll(items);
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at half the screen height; dismiss reuses this value.
        return (int) (ScreenUtils.getScreenHeight() * 0.5);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_at_picker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.bt_close);
        searchEdit = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.rv);

        // The search box is shown only when a group id is given, since the remote fallback
        // searches that group.
        searchEdit.setVisibility(TextUtils.isEmpty(groupId) ? View.GONE : View.VISIBLE);

        // This cast requires the list's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        recyclerView.setLayoutParams(layoutParams);
        setupRecyclerView();
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box resets the keyword and shows every candidate again.
                if (s.length() == 0) {
                    keyword = "";
                    adapter.setList(allItems);
                } else {
                    // The field is set before search runs, so a remote reply for older text can be
                    // recognised and dropped.
                    keyword = s.toString();
                    search(s.toString());
                }

            }
        });

        adapter.setList(allItems);
    }

    /**
     * 设置RecyclerView和适配器
     */
    private void setupRecyclerView() {
        // The adapter's flag comes from the saved show-role-name setting.
        boolean isContainPrivilege = SpManager.getInstance().isShowRoleName();
        adapter = new MessageAtPickerPopupAdapter(isContainPrivilege);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the adapter's current data, which is allItems or
                // filteredItems depending on the search state.
                AtPickerVO item = (AtPickerVO) MessageAtPickerPopup.this.adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // Without a listener the tap does nothing and the sheet stays open; with one,
                // onPick runs before dismiss.
                if (pickerListener != null) {
                    pickerListener.onPick(item);
                    dismiss();
                }
            }
        });
    }

    // Filters by remarks locally; falls back to a member search in the group when nothing matches
    public final void search(String keyword) {
        // Only remarks are matched, case-sensitively, and candidates with no remark never match:
        // keyword "An" matches the remark "Ann" but not "ann", and never matches a member that has
        // only a nickname.
        filteredItems.clear();
        for (int i = 0; i < allItems.size(); i++) {
            AtPickerVO vo = allItems.get(i);
            if (!TextUtils.isEmpty(vo.getRemarks())) {
                if (vo.getRemarks().contains(keyword)) {
                    filteredItems.add(vo);
                }
            }
        }
        // While the remote search is pending, the adapter keeps showing its previous list.
        if (filteredItems.size() > 0) {
            adapter.setList(filteredItems);
        } else {
            // The remote results replace filteredItems only if the keyword is still the current one.
            OIM.getInstance().getGroupMemberManager().searchMembers(groupId, keyword, new SearchMemberCallback() {
                @Override
                public void onResult(List<GroupMember> data) {
                    // The parameter keyword shadows the field. Comparing the two drops the reply
                    // if the user has typed something else or the sheet was dismissed, which
                    // resets the field to empty.
                    if (!keyword.equals(MessageAtPickerPopup.this.keyword)) {
                        return;
                    }
                    List<AtPickerVO> results = new ArrayList<>();
                    for (GroupMember m : data) {
                        // Members with role 3 are left out of the results.
                        if (m.getRole() == 3) {
                            continue;
                        }
                        // Remote members get no remarks, so they show by group nickname or
                        // nickname, and a later local search never matches them.
                        results.add(new AtPickerVO(
                                m.getUserUid(),
                                m.getUserAvatar(),
                                m.getUserNickname(),
                                m.getRealSendName(),
                                m.getNicknameInGroup(),
                                m.getRoleName(),
                                m.getRoleNameEn(),
                                m.getHeadWearUrl()
                        ));
                    }
                    filteredItems.clear();
                    filteredItems.addAll(results);
                    adapter.setList(filteredItems);
                }
            });
        }
    }

    /**
     * 更新数据列表
     */
    public void updateItems(List<AtPickerVO> items) {
        // filteredItems is emptied before allItems is swapped, so no stale matches survive the
        // update.
        filteredItems.clear();
        // 更新数据源
        allItems.clear();
        allItems.addAll(items);

        // 如果有关键词，重新应用过滤
        if (TextUtils.isEmpty(keyword)) {
            // Before onCreate there is no adapter; the new list is kept in allItems, and onCreate
            // shows it.
            if (adapter != null) {
                adapter.setList(allItems);
            }
        } else {
            if (adapter != null) {
                // With a keyword active, the new list is filtered again, which may start another
                // remote search.
                search(keyword);
            }
        }
    }

    public interface OnPickerListener {
        void onPick(AtPickerVO vo);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // After the parent dismiss, the content view's size is re-applied with the max width and
        // height, the popup width, popupOffset and no follow-up action.
        XPopupUtils.applyPopupSize((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight(), getPopupWidth(), popupOffset, null);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Resetting keyword first means any pending remote reply is discarded. Clearing the text
        // then fires afterTextChanged, which shows all candidates.
        keyword = "";
        searchEdit.setText("");
    }

    public static class AtPickerVO {
        public String userUid;
        public String userAvatar;
        public String userNickname;
        public String nicknameInGroup;
        public String userSendName;
        public String roleName;
        public String roleNameEn;
        public String headWearUrl;
        public String remarks;

        public AtPickerVO() {

        }

        public AtPickerVO(String userUid, String userAvatar, String userNickname) {
            this.userUid = userUid;
            this.userAvatar = userAvatar;
            this.userNickname = userNickname;
            // With only a nickname given, the sent name is the nickname.
            userSendName = userNickname;
        }

        public AtPickerVO(String userUid, String userAvatar, String userNickname, String roleName, String roleNameEn, String headWearUrl) {
            this.userUid = userUid;
            this.userAvatar = userAvatar;
            this.userNickname = userNickname;
            this.userSendName = userNickname;
            this.roleName = roleName;
            this.roleNameEn = roleNameEn;
            this.headWearUrl = headWearUrl;
        }

        /**
         * The argument order differs from the field order: userSendName comes before
         * nicknameInGroup.
         */
        public AtPickerVO(String userUid, String userAvatar, String userNickname, String userSendName, String nicknameInGroup, String roleName, String roleNameEn, String headWearUrl) {
            this.userUid = userUid;
            this.userAvatar = userAvatar;
            this.userNickname = userNickname;
            this.nicknameInGroup = nicknameInGroup;
            this.userSendName = userSendName;
            this.roleName = roleName;
            this.roleNameEn = roleNameEn;
            this.headWearUrl = headWearUrl;
        }

        public String getNicknameInGroup() {
            return nicknameInGroup;
        }

        /**
         * The order of preference is remarks, then group nickname, then nickname. With remarks
         * null and nicknameInGroup "Bob", the result is "Bob"; with both empty, it is
         * userNickname, which may itself be null.
         */
        public String getDisplayName() {
            String name = "";
            if (TextUtils.isEmpty(remarks)) {
                if (TextUtils.isEmpty(nicknameInGroup)) {
                    name = userNickname;
                } else {
                    //群成员昵称
                    name = nicknameInGroup;
                }
            } else {
                //有备注显示备注
                name = remarks;
            }

            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleNameEn() {
            return roleNameEn;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUserUid() {
            return userUid;
        }

        /**
         * This is the only place remarks are set; no constructor fills them.
         */
        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        @Override
        public String toString() {
            return "AtPickerVO{" + "userUid='" + userUid + '\'' + ", userAvatar='" + userAvatar + '\'' + ", userNickname='" + userNickname + '\'' + ", nicknameInGroup='" + nicknameInGroup + '\'' + ", userSendName='" + userSendName + '\'' + ", roleName='" + roleName + '\'' + ", roleNameEn='" + roleNameEn + '\'' + ", headWearUrl='" + headWearUrl + '\'' + ", remarks='" + remarks + '\'' + '}';
        }
    }

}

/*
 * Shows the logged-in user's group chats as a sorted list and keeps it in step with the local
 * database. initData reads the user id, creates the comparator and calls initAdapter, which sets
 * up the RecyclerView, the empty view and scroll-driven image pausing, then calls loadGroups.
 * loadGroups reads every group on an IO thread, sorts it into the shared groups list and passes
 * that list to the adapter on the main thread; onResume and the updateGroupList event run it
 * again. The addGroup, deleteGroup and updateGroup bus events change single rows instead of
 * reloading, and a tap opens the group chat screen by class name.
 */
package com.obsarex.imsdk.contact.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.GroupListAdapter;
import com.obsarex.imsdk.contact.databinding.FragmentContactTabGroupBinding;
import com.obsarex.imsdk.contact.util.SortComparator;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通讯录 - 群列表 Fragment
 */
public class ContactTabGroupFragment extends BaseFragment<FragmentContactTabGroupBinding> {

    /**
     * Tab position set by newInstance; here it only builds the list's "inner_<index>" tag.
     */
    private int index = 0;

    // 群适配器
    private GroupListAdapter groupAdapter;
    private String userUid = "";


    public static ContactTabGroupFragment newInstance(int index) {
        ContactTabGroupFragment fragment = new ContactTabGroupFragment();
        fragment.index = index;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_tab_group;
    }

    @Override
    public void initData() {
        userUid = SpManager.getInstance().getLoginInfo().getUserUID();
        // Created before initAdapter because initAdapter ends by calling loadGroups, which sorts
        // with it.
        comparator = new SortComparator();
        initAdapter();
    }

    /**
     * Written by the IO thread in loadGroups and read or changed by main-thread handlers; a
     * copy-on-write list lets one thread iterate while the other clears or adds, without
     * ConcurrentModificationException.
     */
    private List<GroupListEntity> groups = new CopyOnWriteArrayList<>();
    private SortComparator comparator;

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        groupAdapter = new GroupListAdapter(R.layout.item_contact_group);
        groupAdapter.setOnItemClickListener(this::onItemClicked);
        binding.rvGroup.setAdapter(groupAdapter);
        // Tags the list with its tab position; the subset tab tags its list the same way.
        binding.rvGroup.setTag("inner_" + index);

        //RecyclerView视图缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Dedicated pool keeping up to 20 spare item views of view type 0, so fast scrolling can
        // reuse rows instead of inflating new ones.
        viewPool.setMaxRecycledViews(0, 20);
        binding.rvGroup.setRecycledViewPool(viewPool);
        //.addOnScrollListener()滑动图片加载优化
        binding.rvGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity = getActivity();
                // Scroll events can still arrive after the fragment is detached, when there is no
                // activity to pass to the image loader.
                if (activity == null || !isAdded()) {
                    return;
                }
                // Images load only once scrolling stops and are paused while dragging or settling,
                // so a fling does not start loads for rows that just pass by.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume(activity);
                } else {
                    ImageLoader.getInstance().pause(activity);
                }
            }
        });

        // 设置空视图
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_list_no_data, null);
        // Either view may be missing from the layout; each is filled only when findViewById finds
        // it.
        TextView tvEmpty = (TextView)emptyView.findViewById(R.id.tv);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv);
        if (tvEmpty != null) {
            tvEmpty.setText(getStringById(R.string.contact_group_list_empty_tip));
        }
        if (ivEmpty != null) {
            ivEmpty.setImageResource(R.mipmap.bg_list_empty);
        }
        // The adapter shows this view instead of rows while its data is empty.
        groupAdapter.setEmptyView(emptyView);

        // First load; onResume also calls loadGroups, so the list can be read twice as the
        // fragment starts.
        loadGroups();
    }

    /**
     * 点击群组列表项（打开聊天）
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        GroupListEntity item = groupAdapter.getItem(position);
        if (item != null) {
            // The chat screen is resolved by class name through IntentUtil, so this module needs
            // no compile-time reference to it; the extras carry the group's id, name and avatar.
            Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatActivity");
            intent.putExtra("chatId", item.getGroupId());
            intent.putExtra("chatName", item.getGroupName());
            intent.putExtra("chatAvatar", item.getGroupAvatar());
            startActivity(intent);
        }
    }

    /**
     * 加载群组列表
     */
    private void loadGroups() {
        // If called before the adapter exists, initAdapter builds it and itself ends with
        // loadGroups, so returning here avoids a second load.
        if (groupAdapter == null) {
            initAdapter();
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // Runs on a ThreadUtils IO thread, keeping the database read and the sort off the
                // main thread.
                List<GroupListEntity> groupList = DbManager.getInstance().getGroupListManager().getAllGroups();
                // Fallback for a run where initData has not yet created the comparator.
                if (comparator == null) {
                    comparator = new SortComparator();
                }
                Collections.sort(groupList, comparator);
                // Replaces the whole contents with the freshly read, sorted rows.
                groups.clear();
                groups.addAll(groupList);
                return null;
            }

            @Override
            public void onSuccess(Void unused) {
                // onSuccess runs on the main thread, so the adapter is only touched there.
                groupAdapter.setList(groups);
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加群组到列表
     */
    private void addGroup(GroupListEntity group) {
        if (group == null) {
            return;
        }

        // Appends, then sorts a copy and writes it back, so the new group lands at its sorted
        // place; e.g. with comparator order A, B, C, [A, C] plus B becomes [A, C, B], then [A, B,
        // C].
        groups.add(group);
        if (comparator == null) {
            comparator = new SortComparator();
        }
        List<GroupListEntity> sortedGroups = new ArrayList<>(groups);
        Collections.sort(sortedGroups, comparator);
        groups.clear();
        groups.addAll(sortedGroups);
        // Called from a LiveData observer on the main thread, so the adapter can be updated
        // directly.
        groupAdapter.setList(groups);
    }

    /**
     * 从列表移除群组
     */
    private void removeGroup(String groupId) {
        // Builds a probe entity holding only the id; the adapter's remove finds the row by
        // equality, so this depends on GroupListEntity.equals matching on group id.
        GroupListEntity group = new GroupListEntity();
        group.setGroupId(groupId);
        groupAdapter.remove(group);
    }

    /**
     * 更新群组列表
     */
    private void onGroupListUpdated(String userUid) {
        // The payload is ignored; any updateGroupList post reloads the full list.
        loadGroups();
    }

    /**
     * 更新单个群组
     * @param pair 群组ID和是否需要重新排序
     */
    private void onGroupUpdated(Pair<String, Boolean> pair) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<GroupListEntity>() {
            @Override
            public GroupListEntity doInBackground() throws Throwable {
                // pair.first is the group id, fetched from the database on the IO thread.
                return DbManager.getInstance().getGroupListManager().getGroup(pair.first);
            }

            @Override
            public void onSuccess(GroupListEntity group) {
                // Only a group already in the list is updated; contains and indexOf match through
                // GroupListEntity.equals, and a group not shown is not added.
                if (groups != null && groups.contains(group)) {
                    int index = groups.indexOf(group);
                    groups.set(index, group);
                    // pair.second tells whether the change can move the group: true re-sorts and
                    // redraws every row, false redraws only the row at its current place.
                    if (pair.second) {
                        if (comparator == null) {
                            comparator = new SortComparator();
                        }
                        Collections.sort(groups, comparator);
                        groupAdapter.notifyDataSetChanged();
                    } else {
                        // The position in groups serves as the adapter position, which holds only
                        // while the adapter shows the rows in the same order.
                        groupAdapter.notifyItemChanged(index);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns, picking up changes made while it was hidden.
        loadGroups();
    }

    /**
     * Observers are bound to the view lifecycle owner, so they stop when the view is destroyed and
     * handlers never run without a binding.
     */
    @Override
    public void observeEvents() {
        // 监听群组列表更新
        LiveDataBus.getInstance().with("updateGroupList", String.class).observe(getViewLifecycleOwner(), this::onGroupListUpdated);

        // 监听群组删除
        LiveDataBus.getInstance().with("deleteGroup", String.class).observe(getViewLifecycleOwner(), this::removeGroup);

        // 监听群组更新
        LiveDataBus.getInstance().with("updateGroup", Pair.class).observe(getViewLifecycleOwner(), this::onGroupUpdated);

        // 监听群组添加
        LiveDataBus.getInstance().with("addGroup", GroupListEntity.class).observe(getViewLifecycleOwner(), this::addGroup);
    }
}

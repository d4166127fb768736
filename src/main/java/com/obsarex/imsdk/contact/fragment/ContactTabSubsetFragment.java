/*
 * Shows contacts as a two-level list of subset headers with contact rows under each, the rows
 * ordered online first, then offline, then disabled. initData shows a loading view and builds the
 * adapter, whose setup calls loadSubsets; that reads the subsets through ContactUtil on an IO
 * thread, sorts each subset's children and gives the list to the adapter, replacing the loading
 * view with the list. onResume and the updateSubsetList event reload everything, while an
 * online-status callback, added in observeEvents and removed in onDestroy, re-sorts a single
 * subset. Tapping a contact opens its detail screen; long-pressing a subset header opens a menu
 * leading to subset management.
 */
package com.obsarex.imsdk.contact.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.OnlineStatusHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.imsdk.contact.activity.SubsetManagerActivity;
import com.obsarex.imsdk.contact.adapter.ContactSubsetAdapter;
import com.obsarex.imsdk.contact.databinding.FragmentContactTabSubsetBinding;
import com.obsarex.imsdk.contact.pop.SubsetManagerPop;
import com.obsarex.imsdk.contact.util.ContactUtil;
import com.obsarex.imsdk.contact.util.SortComparator;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.jetim.callback.interfaces.OnlineStatusCallback;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 通讯录 - 部门列表 Fragment
 */
public class ContactTabSubsetFragment extends BaseFragment<FragmentContactTabSubsetBinding> {

    /**
     * Tab position set by newInstance and used in the list's "inner_<index>" tag.
     */
    private int index = 0;
    private ContactSubsetAdapter subsetAdapter;
    private String userUid = "";
    /**
     * Shared by loadSubsets and refreshSubset, each of which creates it on its IO thread if
     * initData has not.
     */
    private SortComparator sortComparator;

    public static ContactTabSubsetFragment newInstance(int index) {
        ContactTabSubsetFragment fragment = new ContactTabSubsetFragment();
        fragment.index = index;
        return fragment;
    }

    /**
     * Swaps the loading view for the list. With forceShow false this happens only when the adapter
     * already has rows, as on a reload after data was shown; true, used after a load finishes,
     * shows the list even when empty so its empty view appears.
     */
    private void showContent(boolean forceShow) {
        if ((subsetAdapter == null
                || subsetAdapter.getData() == null
                || subsetAdapter.getData().isEmpty())
                && !forceShow) {
            return;
        }
        binding.contentLoading.setVisibility(View.GONE);
        binding.rvGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_tab_subset;
    }

    @Override
    public void initData() {
        userUid = SpManager.getInstance().getLoginInfo().getUserUID();

        // The loading view stays up and the list stays hidden until showContent runs.
        binding.contentLoading.setVisibility(View.VISIBLE);
        binding.rvGroup.setVisibility(View.GONE);
        sortComparator = new SortComparator();
        initAdapter();
    }

    private void initAdapter() {
        subsetAdapter = new ContactSubsetAdapter(this::onChildClick);
        subsetAdapter.setOnItemLongClickListener(this::onItemLongClick);
        binding.rvGroup.setLayoutManager(new LinearLayoutManager(this.context));
        binding.rvGroup.setAdapter(subsetAdapter);
        // With nested scrolling off, the list does not pass its scroll on to an enclosing
        // scrolling parent.
        binding.rvGroup.setNestedScrollingEnabled(false);
        binding.rvGroup.setTag("inner_" + index);
        hideItemAnimator();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_list_no_data, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv);
        if (tvEmpty != null) {
            tvEmpty.setText(getStringById(R.string.contact_subset_list_empty_tip));
        }
        if (ivEmpty != null) {
            ivEmpty.setImageResource(R.mipmap.bg_list_empty);
        }
        subsetAdapter.setEmptyView(emptyView);

        // loadSubsets calls initAdapter only when subsetAdapter is null, and by this point it is
        // set, so the two calls cannot loop.
        loadSubsets();
    }

    // 处理子项点击事件
    private void onChildClick(ContactSubsetAdapter.ChildVO vo) {
        if (vo != null) {
            // Any ChildVO passed here must carry a non-null contact; its friend UID selects the
            // detail screen.
            ContactDetailActivity.start(getActivity(), vo.getContact().getFriendUserUID());
        }
    }

    // 处理长按事件
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only subset headers react: a ParentVO opens the menu and returns true to consume the
        // press, while contact rows return false and let the event go on.
        BaseNode node = subsetAdapter.getItem(position);
        if (node instanceof ContactSubsetAdapter.ParentVO) {
            ContactSubsetAdapter.ParentVO vo = (ContactSubsetAdapter.ParentVO) node;
            showSubsetMenu(vo.getSubset());
            return true;
        }
        return false;
    }

    // 加载部门列表
    private void loadSubsets() {
        if (subsetAdapter == null) {
            initAdapter();
            return;
        }
        // On a reload with rows already shown, the list stays visible during the fetch; on the
        // first load the loading view stays until onSuccess.
        showContent(false);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<ContactSubsetAdapter.ParentVO>>() {
            @Override
            public List<ContactSubsetAdapter.ParentVO> doInBackground() throws Throwable {
                long startTime = System.currentTimeMillis();
                ContactUtil contactUtil = ContactUtil.getInstance();
                List<ContactSubsetAdapter.ParentVO> voList = contactUtil.loadSubsetList();
                long endTime = System.currentTimeMillis();
                String logMsg = (endTime - startTime) + "";

                // Qualified with the outer class because this runs inside the anonymous task;
                // created lazily if still null.
                if (ContactTabSubsetFragment.this.sortComparator == null) {
                    ContactTabSubsetFragment.this.sortComparator = new SortComparator();
                }

                // Each subset's children are reordered and its online count set here, still on the
                // IO thread, before the list reaches the adapter.
                for (ContactSubsetAdapter.ParentVO p : voList) {
                    sortChildNodes(p, ContactTabSubsetFragment.this.sortComparator);
                }

                return voList;
            }

            @Override
            public void onSuccess(List<ContactSubsetAdapter.ParentVO> result) {
                subsetAdapter.setList(result);
                subsetAdapter.notifyDataSetChanged();
                // Forced so the list, or its empty view, replaces the loading view even when no
                // subsets came back.
                showContent(true);
            }
        });
    }

    // 在线状态改变回调
    private final OnlineStatusCallback onlineCallback = this::onOnlineStatusChanged;

    /**
     * refreshSubset re-reads each child's status from OnlineStatusHelper, so only the uid is
     * passed on.
     */
    private void onOnlineStatusChanged(boolean isOnline, String uid) {
        refreshSubset(uid);
    }

    // 刷新指定部门
    private void refreshSubset(String uid) {
        // A null or empty uid ends here without touching the database.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ContactSubsetAdapter.ParentVO>() {
            @Override
            public ContactSubsetAdapter.ParentVO doInBackground() throws Throwable {
                // The uid is looked up as a subset uuid; no match returns null and onSuccess does
                // nothing.
                SubsetEntity s = DbManager.getInstance().getSubsetManager().getSubsetByUuid(uid);
                if (s == null) {
                    return null;
                }
                ContactSubsetAdapter.ParentVO vo = new ContactSubsetAdapter.ParentVO(s);
                // The new ParentVO is only a probe for indexOf, which matches through
                // ParentVO.equals; the header actually re-sorted is the instance the adapter
                // already holds.
                int pos = subsetAdapter.getData().indexOf(vo);
                ContactSubsetAdapter.ParentVO targetVo = null;
                if (pos >= 0) {
                    targetVo = (ContactSubsetAdapter.ParentVO) subsetAdapter.getData().get(pos);
                    if (sortComparator == null) {
                        sortComparator = new SortComparator();
                    }
                    // Reorders that header's children in place and updates its online count.
                    sortChildNodes(targetVo, sortComparator);
                }
                return targetVo;
            }

            @Override
            public void onSuccess(ContactSubsetAdapter.ParentVO result) {
                // A null result, from a missing subset or one not in the adapter, leaves the list
                // as it is.
                if (result != null && result.getChildNode() != null) {
                    // A fresh copy of the sorted children is passed to nodeReplaceChildData, which
                    // installs it as the header's child list.
                    List<BaseNode> children = new ArrayList<>(result.getChildNode());
                    subsetAdapter.notifyItemChanged(ContactTabSubsetFragment.this.index);
                    subsetAdapter.nodeReplaceChildData(result, children);
                }
            }
        });
    }

    // 显示部门菜单
    private void showSubsetMenu(SubsetEntity subset) {
        SubsetManagerPop actionPop = new SubsetManagerPop(getActivity())
                .setOnActionListener(this::openSubsetManager);

        // Status bar icons and popup theme follow the current dark-mode state; offsetY moves the
        // popup up by getHorizontalOffset().
        new XPopup.Builder(getActivity())
                .isLightStatusBar(!UiModeUtil.isDarkMode(getActivity()))
                .hasNavigationBar(false)
                .offsetY(-getHorizontalOffset())
                .isDarkTheme(UiModeUtil.isDarkMode(getActivity()))
                .asCustom(actionPop)
                .show();
    }

    // 打开部门管理
    private void openSubsetManager() {
        SubsetManagerActivity.startForModify(context);
    }

    // 隐藏RecyclerView动画
    private void hideItemAnimator() {
        // Nothing to do when no animator is set; otherwise it is removed so full refreshes and
        // child replacements redraw without change animations.
        if (binding.rvGroup.getItemAnimator() == null) {
            return;
        }
        binding.rvGroup.setItemAnimator(null);
    }

    // 排序子节点：在线成员在前，离线成员在后，禁用成员在最后
    private void sortChildNodes(ContactSubsetAdapter.ParentVO vo, SortComparator comparator) {
        // A null child list is treated as empty, leaving the header with an empty list and an
        // online count of 0.
        List<BaseNode> childrens = vo.getChildNode();
        if (childrens == null) {
            childrens = new ArrayList<>();
        }

        List<BaseNode> disabledCs = new LinkedList<>();
        List<BaseNode> onlineCs = new LinkedList<>();
        List<BaseNode> offlineCs = new LinkedList<>();

        OnlineStatusHelper onlineStatusHelper = OnlineStatusHelper.getInstance();
        for (BaseNode n : childrens) {
            // Every child must be a ChildVO, or the cast throws.
            ContactSubsetAdapter.ChildVO cVo = (ContactSubsetAdapter.ChildVO) n;
            ContactEntity c = cVo.getContact();
            // Status comes from OnlineStatusHelper and is stored on the child itself.
            boolean online = onlineStatusHelper.isOnline(c.getFriendUserUID());
            cVo.setOnline(online);
            // Disabled is checked first, so a disabled contact goes last even when online and is
            // not counted as online.
            if (c.isStatusDisabled()) {
                disabledCs.add(cVo);
            } else if (online) {
                onlineCs.add(cVo);
            } else {
                offlineCs.add(cVo);
            }
        }

        // Only the online and offline groups are sorted; disabled contacts keep their incoming
        // order. E.g. with comparator order A to D, [D disabled and online, C online, A offline, B
        // online] becomes [B, C, A, D] with an online count of 2.
        Collections.sort(onlineCs, comparator);
        Collections.sort(offlineCs, comparator);

        // Capacity is set to the total child count, so the three appends never grow the list.
        List<BaseNode> sortedList = new ArrayList<>(onlineCs.size() + offlineCs.size() + disabledCs.size());
        sortedList.addAll(onlineCs);
        sortedList.addAll(offlineCs);
        sortedList.addAll(disabledCs);

        vo.setChildNode(sortedList);
        // Count covers online, not disabled contacts only, matching the check order above.
        vo.getSubset().setOnlineCount(onlineCs.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches addCallback in observeEvents, so the helper stops calling into a destroyed
        // fragment.
        OnlineStatusHelper.getInstance().removeCallback(onlineCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full reload each time the fragment returns, picking up subset and status changes made
        // while it was away.
        loadSubsets();
    }

    @Override
    public void observeEvents() {
        // This registration is removed in onDestroy, whereas the LiveData observer ends with the
        // view lifecycle.
        OnlineStatusHelper.getInstance().addCallback(onlineCallback);
        LiveDataBus.getInstance().with("updateSubsetList", String.class).observe(getViewLifecycleOwner(), this::onSubsetListUpdated);
    }

    /**
     * The payload is ignored; any updateSubsetList post reloads the whole list.
     */
    private void onSubsetListUpdated(String unused) {
        ContactTabSubsetFragment.this.loadSubsets();
    }
}

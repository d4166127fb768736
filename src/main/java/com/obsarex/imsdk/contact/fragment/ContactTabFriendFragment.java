/*
 * Shows the user's friends as a list with a letter sidebar. initView listens for
 * "updateFriendsList" events, shows the loading view, and sets up the list and the sidebar.
 * loadContacts reads all contacts on an IO thread, sorts them, and orders them by letter group,
 * with disabled contacts placed last under "#". It then refills contacts and rebuilds the sidebar
 * letters from words on the main thread. The sidebar tap handler and the scroll listener both map
 * between list positions and letters through that same contacts list. onResume reloads only when a
 * last sync time is stored for the logged-in user.
 */
package com.obsarex.imsdk.contact.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.imsdk.contact.adapter.ContactAdapter;
import com.obsarex.imsdk.contact.databinding.FragmentContactTabFriendBinding;
import com.obsarex.imsdk.contact.util.SortComparator;
import com.obsarex.imsdk.contact.view.sidebar.SideBarLayout;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>types:联系人页好友二级页</p>
 */
public class ContactTabFriendFragment extends BaseFragment<FragmentContactTabFriendBinding> {

    /**
     * 当前登录用户UID
     */
    public String mUserUID = "";

    /**
     * The adapter wraps the contacts list object itself, so the list is refilled in place and then
     * notifyDataSetChanged is called.
     */
    public ContactAdapter adapter;
    public LinearLayoutManager layoutManager;
    //当前属于的分组索引
    public int mGroupIndex = 0;

    // 记录当前head被点击的位置
    public int selectedPosition = -1;
    /**
     * The same instance that setupRecyclerView gives to ContactAdapter; only onSuccess in
     * loadContacts replaces its contents.
     */
    public List<ContactEntity> contacts = new ArrayList<>();

    public static ContactTabFriendFragment newInstance(int groupIndex) {
        ContactTabFriendFragment fragment = new ContactTabFriendFragment();
        fragment.mGroupIndex = groupIndex;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_tab_friend;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // This UID builds the preference key that onResume reads.
        mUserUID = SpManager.getInstance().getLoginInfo().getUserUID();
        selectedPosition = -1;
        //监听好友列表更新
        LiveDataBus.getInstance().with("updateFriendsList", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String val) {
                // The reload is dropped unless the fragment is resumed, as loadContacts checks
                // first.
                loadContacts();
            }
        });

        // The list and sidebar stay hidden until setContentVisible runs after a successful load.
        binding.contentLoading.setVisibility(View.VISIBLE);
        binding.rvFriend.setVisibility(View.GONE);
        binding.sbvFriend.setVisibility(View.GONE);

        // 先设置RecyclerView，确保adapter被创建
        setupRecyclerView();
        // The letter handler uses layoutManager, which setupRecyclerView assigns, so it must run
        // after it.
        setupSideBar();
    }

    public int pageNumber = 1;
    public int pageSize = 100;

    private void setupRecyclerView() {
        // The adapter is given the contacts list by reference.
        adapter = new ContactAdapter(R.layout.item_contact, contacts);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.rvFriend.setLayoutManager(layoutManager);
        binding.rvFriend.setAdapter(adapter);
        // 设置嵌套滚动为false，禁用内部RecyclerView的滚动
        binding.rvFriend.setNestedScrollingEnabled(false);

        // 设置特定标签
        binding.rvFriend.setTag("inner_" + mGroupIndex);

        // 为内部RecyclerView创建独立的RecycledViewPool
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 20); // 视图类型0最多缓存20个
        binding.rvFriend.setRecycledViewPool(pool);

        adapter.setOnItemClickListener(this::onItemClick);


        // 设置空视图
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_list_no_data, null);
        TextView tvNoData = emptyView.findViewById(com.obsarex.imsdk.contact.R.id.tv);
        ImageView ivNoData = emptyView.findViewById(com.obsarex.imsdk.contact.R.id.iv);
        if (tvNoData != null) tvNoData.setText(getStringById(R.string.contact_friend_list_empty_tip));
        if (ivNoData != null) ivNoData.setImageResource(R.mipmap.bg_list_empty);
        // The empty view appears when contacts is empty after a load, since loading always makes
        // the list visible.
        adapter.setEmptyView(emptyView);

        // 初始加载数据
        loadContacts();
    }

    /**
     * 点击列表item事件
     */
    private void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The item comes from the adapter field, which is the only adapter set on this list.
        ContactEntity item = this.adapter.getItem(position);
        //系统账号打开聊天窗口，其他打开联系人详情
        if(item.isUserTypeSystem()){
            //打开聊天窗口
            openChat(item);
        }else {
            //打开联系人详情页面
            ContactDetailActivity.start(getActivity(), item.getFriendUserUID());
        }
    }


    public final void setupSideBar() {
        binding.sbvFriend.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onLetterSelected(String word) {
                // "A" always jumps to the top, even when no contact has the letter A.
                if ("A".equals(word)) {
                    binding.rvFriend.scrollToPosition(0);
                } else {
                    // A linear search finds the first contact with the letter, which
                    // scrollToPositionWithOffset puts at the top; if none has it, nothing scrolls.
                    for (int i = 0; i < contacts.size(); i++) {
                        ContactEntity contact = contacts.get(i);
                        if (contact.getWord().equals(word)) {
                            if (layoutManager != null) {
                                layoutManager.scrollToPositionWithOffset(i, 0);
                            }
                            break;
                        }
                    }
                }
            }
        });

        binding.rvFriend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity = getActivity();
                // Scroll callbacks can arrive while the fragment is not added, and then the image
                // loader is left alone.
                if (activity != null && ContactTabFriendFragment.this.isAdded()) {
                    // Image loading pauses while the list moves and resumes once it is idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ImageLoader.getInstance().resume(activity);
                    } else {
                        ImageLoader.getInstance().pause(activity);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findFirstVisibleItemPosition gives -1 when nothing is visible, and the range
                // check below skips that case along with any index past the end of contacts.
                int firstVisibleItem = 0;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                }

                // 根据第一个可见项更新sidebar选中的字母
                if (firstVisibleItem >= 0 && firstVisibleItem < contacts.size()) {
                    binding.sbvFriend.updateSelectedWord(contacts.get(firstVisibleItem).getWord());
                }

                // 重置selectedPosition
                if(selectedPosition == 0){
                    // Only the value 0 is cleared here; any other value is kept.
                    selectedPosition = -1;
                }
            }
        });
    }

    /**
     * 打开聊天窗口 - 跳转到聊天页
     */
    public final void openChat(ContactEntity contactEntity){
        // The chat screen is made by class name, and it gets the friend's UID, display name and
        // avatar as extras.
        Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.FileHelperChatActivity");
        intent.putExtra("chatId", contactEntity.getFriendUserUID());
        intent.putExtra("chatName", contactEntity.getNickNameOrRemark());
        intent.putExtra("chatAvatar", contactEntity.getAvatar());
        startActivity(intent);
    }

    /**
     * 加载联系人数据
     */
    private void loadContacts() {
        // A load skipped here is done later by onResume, provided a sync time is stored.
        if (!isResumed()) {
            //页面未resume时不加载数据
            return;
        }

        // setupRecyclerView calls loadContacts itself once the adapter exists, so returning here
        // avoids a second load.
        if (adapter == null) {
            // 如果adapter还未初始化，先设置RecyclerView
            setupRecyclerView();
            return;
        }

        // 异步加载数据 - 使用局部变量存储fragment引用
        final ContactTabFriendFragment fragment = this;
        // Filled on the IO thread and read only in onSuccess, which runs after doInBackground has
        // returned.
        final List<ContactEntity> loaded = new ArrayList<>();
        // executeByIo runs doInBackground on an IO thread and onSuccess on the main thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // words is shared with the UI thread and is changed here off the
                // main thread.
                fragment.words.clear();

                //查询数据
                List<ContactEntity> entities = DbManager.getInstance().getContactManager().getAllContacts();

                // 排序
                if (fragment.sortComparator == null) {
                    // Created once and reused on later loads.
                    fragment.sortComparator = new SortComparator();
                }
                // Sorting first means each letter's group gets its contacts in comparator order.
                Collections.sort(entities, fragment.sortComparator);

                // 按字母分组
                Map<String, List<ContactEntity>> groupedMap = new HashMap<>();
                // Example: sorted Bob(B), Amy(A, disabled), Cat(#), Ann(A) gives groups A:[Ann],
                // B:[Bob], #:[Cat] and disabled [Amy], with words B, A, #.
                List<ContactEntity> disabledEntities = new java.util.ArrayList<>();
                for (ContactEntity contactEntity : entities) {
                    // 检查好友状态是否被禁用
                    if (contactEntity.isStatusDisabled()) {
                        // 如果当前是禁用状态，字母定义成#，放入禁用列表
                        contactEntity.setWord("#");
                        disabledEntities.add(contactEntity);
                        continue; // 跳过后续处理
                    }
                    String word = contactEntity.getWord();
                    // The contains check keeps words free of duplicates, in first-seen order;
                    // onSuccess sorts it later.
                    if (!fragment.words.contains(word)) {
                        fragment.words.add(word);
                    }
                    groupedMap.computeIfAbsent(word, key -> new ArrayList<>()).add(contactEntity);
                }
                // 取出分组的字母，按指定顺序排列
                List<String> keys = new ArrayList<>(groupedMap.keySet());
                // 先按正常字母顺序排序（A-Z）
                Collections.sort(keys);
                // 如果存在"#"，将其移动到列表末尾
                if (keys.contains("#")) {
                    // "#" sorts before "A" in natural string order because its character code is
                    // lower, so it is moved to the end; the example gives keys A, B, # and loaded
                    // Ann, Bob, Cat.
                    keys.remove("#");
                    keys.add("#");
                }
                for (String key : keys) {
                    loaded.addAll(groupedMap.get(key));
                }
                // 如果有禁用的好友，添加到列表末尾
                if (!disabledEntities.isEmpty()) {
                    // Disabled contacts come after the "#" group and add no letter to words, so
                    // tapping "#" lands on the first non-disabled "#" contact if there is one.
                    loaded.addAll(disabledEntities);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                // Refilling in place keeps the adapter's list reference valid.
                fragment.contacts.clear();
                fragment.contacts.addAll(loaded);
                fragment.adapter.notifyDataSetChanged();
                // Passing true always shows the list and sidebar, even when contacts is empty.
                fragment.setContentVisible(true);
                //根据words来更新右侧sidebar的字母索引列表
                if (!fragment.words.isEmpty()) {
                    //对words进行排序 区别于之前的排序分组方法，这里是对字母进行排序，避免顺序错乱
                    Collections.sort(fragment.words, (o1, o2) -> {
                        // 将"#"视为最大值
                        if (o1.equals("#")) return 1;
                        // words has no duplicates, so two "#" entries are never compared; any
                        // other pair uses string order.
                        if (o2.equals("#")) return -1;

                        // 其他情况按正常比较
                        return o1.compareTo(o2);
                    });
                    // 将ArrayList转换为String数组
                    String[] newBars = fragment.words.toArray(new String[0]);
                    // 只有当数据变化时才更新sidebar
                    if (!Arrays.equals(newBars, binding.sbvFriend.getSidebarList())) {
                        // An unchanged letter set, such as A, B, # on a repeat load, leaves the
                        // sidebar and scroll position as they are.
                        binding.sbvFriend.setSidebarList(newBars);
                        //强制刷新，避免滑动错乱
                        if(!fragment.contacts.isEmpty()){
                            // After the letter set changes the list goes back to the top, so the
                            // sidebar and the list start out matching.
                            binding.rvFriend.scrollToPosition(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * With isInitialized false and no contacts the loading view stays; the only caller shown
     * passes true.
     */
    public final void setContentVisible(boolean isInitialized) {
        // 首次加载需要成功获取数据才显示UI
        if (contacts.isEmpty() && !isInitialized) {
            return;
        }
        binding.contentLoading.setVisibility(View.GONE);
        binding.rvFriend.setVisibility(View.VISIBLE);
        binding.sbvFriend.setVisibility(View.VISIBLE);
    }


    /**
     * Letters of the non-disabled contacts from the last load, cleared on the IO thread and sorted
     * on the main thread.
     */
    public List<String> words = new ArrayList<String>();

    public SortComparator sortComparator;

    @Override
    public void onResume() {
        super.onResume();
        // 检查是否需要显示loading或重新加载数据
        String lastSyncTime = "ContactList_lastSyncTime_" + mUserUID;
        // A stored value of 0, or no value, counts as never synced for this user.
        long saveTime = SPUtils.getInstance().getLong(lastSyncTime, 0);
        boolean isInitialized = saveTime != 0;
        // With no sync time, nothing is loaded here; a later "updateFriendsList" event while
        // resumed starts the load.
        if (!isInitialized) {
            // 如果未初始化，直接显示loading
            binding.contentLoading.setVisibility(View.VISIBLE);
        } else {
            // 如果已初始化，重新加载数据
            loadContacts();
        }
    }
}

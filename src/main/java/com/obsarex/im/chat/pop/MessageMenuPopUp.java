/*
 * Shows a bubble menu attached to a chat message, laid out as a grid of actions. onCreate builds
 * the adapter and then fills it from the MessageMenu singleton, whose checks decide which entries
 * appear and in which fixed order. Callers may then use bindSetTopMenu to append a pin or unpin
 * entry once the menu is laid out. Taps are handled only when an OnMenuClickListener is set. The
 * pin entry goes to OnSetTopListener, every other entry goes to OnMenuClickListener with the
 * stored holder and entry ID, and the menu dismisses in both cases.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.view.custom.CustomBubbleAttachPopupView;
import com.obsarex.base.view.custom.CustomBubbleLayout;
import com.obsarex.base.view.custom.xdivider.builder.XGridBuilder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.MessageMenuPopupAdapter;
import com.obsarex.im.chat.utils.MessageMenu;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息操作菜单弹窗
 *
 */

public class MessageMenuPopUp extends CustomBubbleAttachPopupView {

    public RecyclerView recyclerView;

    public MessageMenuPopupAdapter menuAdapter;

    public OnMenuClickListener menuClickListener;

    public int messageType;

    public boolean alignLeft;

    public boolean isOutgoing;

    public int chatType;

    public BaseMessageHolder messageHolder;

    public OnSetTopListener setTopListener;

    public View topSpace;

    public View bottomSpace;

    /**
     * isShowKeyBoard and keyBoardHeight are stored in inherited fields, not in fields declared in
     * this class.
     */
    public MessageMenuPopUp(Context context, int messageType, boolean alignLeft, boolean isOutgoing,
                            int chatType,boolean isShowKeyBoard,int keyBoardHeight, BaseMessageHolder messageHolder) {
        super(context);
        this.messageType = messageType;
        this.alignLeft = alignLeft;
        this.isOutgoing = isOutgoing;
        this.chatType = chatType;
        this.isShowKeyBoard = isShowKeyBoard;
        this.keyBoardHeight = keyBoardHeight;//键盘高度
        this.messageHolder = messageHolder;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_menu;
    }

    @Override
    public int getReserveHeight() {
        // Returns the measured height of the first cell only when there are exactly 10 entries and
        // the message type is 0 or 10; otherwise it returns 0. The grid has at most 5 columns, so
        // 10 entries form two rows, and one row's height is reserved. The cell is measured with
        // unspecified specs, and if position 0 has no view yet, 0 is returned.
        if(menuAdapter.getItemCount() == 10
                && (messageType == 0 || messageType == 10)){
            //文本类消息的菜单有两行时，预留一行菜单的高度
            View targetView = null;
            if(recyclerView.getLayoutManager() != null){
                targetView = recyclerView.getLayoutManager().findViewByPosition(0);
            }
            if(targetView != null){
                targetView.measure(0,0);
                return targetView.getMeasuredHeight();
            }
        }
        return 0;
    }

    /**
     * Does nothing for either arrow direction, so the spacer views keep their layout sizes.
     */
    @Override
    public void initTopOrBottomSpace(CustomBubbleLayout.Look look) {

    }

    /**
     * Inverts alignLeft in left-to-right layouts and passes it through in right-to-left ones:
     * alignLeft true gives false in LTR and true in RTL.
     */
    @Override
    public boolean isShowLeft() {
        if(XPopupUtils.isLayoutRtl(getContext())) {
            return alignLeft;
        } else {
            return !alignLeft;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        topSpace = findViewById(R.id.top_space);
        bottomSpace = findViewById(R.id.bottom_space);
        // The adapter must exist before loadMenuItems, because loadMenuItems ends by calling
        // setList on it.
        initMenuAdapter();
        loadMenuItems();
    }

    public final void initMenuAdapter() {
        menuAdapter = new MessageMenuPopupAdapter();
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
        recyclerView.setAdapter(menuAdapter);
    }


    /**
     * Each candidate entry is guarded by one MessageMenu check, and the inherited showItemCount
     * counts the entries added. The column count is that count capped at 5: 3 entries give one row
     * of 3 columns, and 7 entries give 5 columns over two rows. Old decorations are removed before
     * spacing is added, so calling this again does not stack spacing.
     */
    public void loadMenuItems() {
        List<MessageMenuPopupAdapter.MenuVO> menuList = new ArrayList<>();
        showItemCount = 0;
        MessageMenu menu = MessageMenu.getInstance();
        // When translated, the copy entry switches to the copy-original label and a
        // copy-translation entry follows it.
        boolean isTranslated = menu.isTranslated();
        //每一行最多5个菜单
        if(menu.canCopy()) {//复制
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(289,isTranslated ? R.string.chat_translate_copy_origin : R.string.chat_message_menu_copy, R.drawable.ic_message_menu_copy));
        }
        if(isTranslated){//译文复制
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(305,R.string.chat_translate_copy_translate, R.drawable.ic_message_menu_copy_translate));
        }
        if(menu.canForward()) {//转发
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(290,R.string.chat_message_menu_forward, R.drawable.ic_message_menu_forward));
        }
        if(menu.canPlayWithEarpiece()) {//听筒播放
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(308,R.string.chat_message_menu_ear, R.drawable.ic_message_menu_ear));
        }
        if(menu.canAddSticker()){//添加收藏的表情
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(306,R.string.chat_emoji_add_to, R.drawable.ic_message_menu_stickers_add));
        }

        if(menu.canAddStickerPackage()){//添加表情包
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(307,R.string.chat_emoji_package, R.drawable.ic_message_menu_stickers_package));
        }

        if(menu.canDelete()) {//删除
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(291,R.string.chat_message_menu_delete, R.drawable.ic_message_menu_delete));
        }
        if(menu.canWithdraw()) {//撤回
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(292,R.string.chat_message_menu_withdraw, R.drawable.ic_message_menu_withdraw));
        }
        if(menu.canQuote()) {//引用
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(293,R.string.chat_message_menu_quote, R.drawable.ic_message_menu_quote));
        }

        if(menu.canCollect()) {//收藏
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(294,R.string.chat_message_menu_collect, R.drawable.ic_chat_collect_fill));
        }
        if(menu.canMultiSelect()) {//多选
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(295,R.string.chat_message_menu_multi, R.drawable.ic_chat_message_menu_multi));
        }
        if(menu.canAddChatLink()) {//添加为对话链接
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(296,R.string.chat_message_menu_add_chat_link, R.drawable.ic_chat_message_menu_link));
        }
        if(menu.canShowTranslation()) {//显示译文
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(297,R.string.chat_translate_show, R.drawable.ic_message_menu_translate_open));
        }
        if(menu.canHideTranslation()) {//隐藏译文
            showItemCount++;
            menuList.add(new MessageMenuPopupAdapter.MenuVO(304,R.string.chat_translate_hide, R.drawable.ic_message_menu_translate_close));
        }

        if (showItemCount > 5) {
            showItemCount = 5;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), showItemCount));
        if(recyclerView.getItemDecorationCount() > 0){
            // Removes from the last index down, so each removal does not shift the indices still
            // to be visited.
            for (int index = recyclerView.getItemDecorationCount() - 1; index >= 0; index--) {
                recyclerView.removeItemDecorationAt(index);
            }
        }
        recyclerView.addItemDecoration(new XGridBuilder(getContext())
                                           .setSpacing(22)
                                           .build());
        menuAdapter.setList(menuList);
    }


    /**
     * The listener is always stored, but the entry is added only when isSend is true. The addition
     * is posted so it runs after the recycler has a width.
     */
    public void bindSetTopMenu(boolean isSend, boolean isTop, int topType, OnSetTopListener setTopListener) {
        this.setTopListener = setTopListener;
        if (isSend) {
            recyclerView.post(() -> addSetTopMenuItem(isTop, topType));
        }
    }

    public final void addSetTopMenuItem(boolean isTop, int topType) {
        // Pins the recycler to its current pixel width before the extra entry is appended, so the
        // menu's width stays fixed after the append.
        int width = recyclerView.getWidth();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = width;
        recyclerView.setLayoutParams(layoutParams);

        // isSet chooses the unpin label and icon. When isTop is true, topType 2 always qualifies,
        // any nonzero topType qualifies for chatType 1 or 2, and topType 3 qualifies for chatType
        // 0. When isTop is false, any nonzero topType qualifies. Example: isTop true, topType 1
        // and chatType 0 match none of the cases, so the pin label is shown.
        boolean isSet = false;
        // 根据置顶状态、置顶类型和聊天类型决定显示“取消置顶”还是“置顶”
        if (isTop) {
            if (topType == 2) {
                isSet = true;
            } else if (topType != 0 && (chatType == 1 || chatType == 2)) {
                isSet = true;
            } else if (topType == 3 && chatType == 0) {
                isSet = true;
            }
        } else if (topType != 0) {
            isSet = true;
        }
        // Appended after the regular entries with ID 309, the ID that onMenuItemClick sends to
        // setTopListener.
        menuAdapter.addData(new MessageMenuPopupAdapter.MenuVO(309, isSet ? R.string.chat_message_menu_cancel_top : R.string.group_notice_top,
                isSet ? R.drawable.ic_chat_message_menu_cancel_top : R.drawable.ic_chat_message_menu_set_top));

    }

    /**
     * Exits without dismissing when no menu listener is set or the position has no item. Otherwise
     * ID 309 goes to setTopListener, any other ID goes to menuClickListener, and the menu then
     * dismisses.
     */
    public final void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (menuClickListener == null) {
            return;
        }
        MessageMenuPopupAdapter.MenuVO menuVO = menuAdapter.getItem(position);
        if (menuVO == null) {
            return;
        }
        if (menuVO.getMenuId() == 309) {
            setTopListener.onSetTopClick();
        } else {
            menuClickListener.onMenuClick(messageHolder, menuVO.getMenuId());
        }
        dismiss();
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(BaseMessageHolder holder, int menuId);
    }

    public interface OnSetTopListener {
        void onSetTopClick();
    }
}

/*
 * Implements the activity_base_chat binding for a layout that has no variables or expressions to
 * bind. The constructor resolves every view that has an ID once, and the rebind cycle runs but has
 * nothing to write. A static table maps each view ID to a slot in the array that mapBindings fills
 * from the inflated tree, and the private constructor casts each slot into the matching parent
 * field. The dirty-flag methods keep the base class's scheduling contract under the instance lock:
 * invalidateAll marks the binding dirty and requests a rebind, executeBindings clears the flag,
 * and hasPendingBindings reports whether that clear is still pending.
 */
package com.obsarex.im.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsarex.im.chat.R;

public class ActivityBaseChatBindingImpl extends ActivityBaseChatBinding  {

    /**
     * Null because no included layouts need to be bound as nested bindings by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its index in the bindings array. The indexes run from 1 to 41
        // without gaps, and 0 is left for the root LinearLayout. For example, R.id.tv_nickname
        // maps to 5, so bindings[5] is cast to TextView and becomes tvNickname.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 1);
        sViewsWithIds.put(R.id.header_left_back_iv, 2);
        sViewsWithIds.put(R.id.ll_manage, 3);
        sViewsWithIds.put(R.id.ll_top_name, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_ip, 6);
        sViewsWithIds.put(R.id.iv_online, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.ll_top_button, 9);
        sViewsWithIds.put(R.id.iv_chat_schedule, 10);
        sViewsWithIds.put(R.id.iv_chat_setting, 11);
        sViewsWithIds.put(R.id.tv_cancel, 12);
        sViewsWithIds.put(R.id.area_link, 13);
        sViewsWithIds.put(R.id.rv_link, 14);
        sViewsWithIds.put(R.id.view_link_holder, 15);
        sViewsWithIds.put(R.id.bt_link_add, 16);
        sViewsWithIds.put(R.id.bt_link_setting, 17);
        sViewsWithIds.put(R.id.bt_network_detection, 18);
        sViewsWithIds.put(R.id.rl_chat_content_list_root, 19);
        sViewsWithIds.put(R.id.srl_msg, 20);
        sViewsWithIds.put(R.id.rv_msg_data, 21);
        sViewsWithIds.put(R.id.loading_view, 22);
        sViewsWithIds.put(R.id.area_group_notice, 23);
        sViewsWithIds.put(R.id.iv_group_notice, 24);
        sViewsWithIds.put(R.id.tv_group_notice, 25);
        sViewsWithIds.put(R.id.bt_group_notice_close, 26);
        sViewsWithIds.put(R.id.ll_chat_msg_top, 27);
        sViewsWithIds.put(R.id.rv_chat_msg_top_indicator, 28);
        sViewsWithIds.put(R.id.rv_chat_msg_top, 29);
        sViewsWithIds.put(R.id.tv_chat_msg_top_up, 30);
        sViewsWithIds.put(R.id.iv_base_chat_msg_top, 31);
        sViewsWithIds.put(R.id.area_call_panel, 32);
        sViewsWithIds.put(R.id.scroll_bottom_iv, 33);
        sViewsWithIds.put(R.id.fl_multiple, 34);
        sViewsWithIds.put(R.id.v_line2, 35);
        sViewsWithIds.put(R.id.tv_multiple, 36);
        sViewsWithIds.put(R.id.chat_bottom_bar, 37);
        sViewsWithIds.put(R.id.bottom_multi_ll, 38);
        sViewsWithIds.put(R.id.merge_forward_tv, 39);
        sViewsWithIds.put(R.id.single_forward_tv, 40);
        sViewsWithIds.put(R.id.delete_tv, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array size of 42 is the 41 views with IDs plus slot 0 for the root. It must stay one
     * more than the highest index in sViewsWithIds.
     */
    public ActivityBaseChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with sViewsWithIds and with the parent constructor's parameter
     * order. Passing 0 observed local fields is why onFieldChange never has anything to handle.
     */
    private ActivityBaseChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obsarex.base.view.custom.expandablelayout.ExpandableLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.obsarex.im.chat.view.ChatBottomBar) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.obsarex.base.view.custom.LoadingView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read while matching the view. setRootTag then
        // records this binding on root so that DataBindingUtil.getBinding(root) can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which for this layout only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding sets. Because the field initializer ran
                // before the constructor body, this replaces the all-ones starting value, leaving
                // 1 until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of calling it directly, so several
        // invalidations made before the pass runs collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still pending. Right after construction the value
            // is 1, so this returns true until the scheduled pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so every variableId, including unknown ones, gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, no field change can ever require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass consists only of clearing the flag
            // under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

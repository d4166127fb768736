/*
 * Concrete binding that DataBinderMapperImpl creates for fragment_conversation. The public
 * constructor lets mapBindings walk the view tree once and fill an 11-slot array: slot 0 is the
 * root and slots 1 to 10 come from the id table in sViewsWithIds. The private constructor casts
 * each slot to the type of its field. The dirty-flag methods keep the data-binding protocol, but a
 * binding pass only clears the flag.
 */
package cn.obsarex.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarex.im.R;

/**
 * Concrete binding for fragment_conversation. The layout declares no variables and no expressions,
 * so binding passes never write to any view.
 */
public class FragmentConversationBindingImpl extends FragmentConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the bindings[] indexes in the private constructor. Swapping
        // two entries would cast a view to the wrong type and throw ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_conversation_add_iv, 1);
        sViewsWithIds.put(R.id.fragment_conversation_avatar, 2);
        sViewsWithIds.put(R.id.fragment_conversation_name_tv, 3);
        sViewsWithIds.put(R.id.fragment_conversation_rv, 4);
        sViewsWithIds.put(R.id.fragment_conversation_scroll_top_iv, 5);
        sViewsWithIds.put(R.id.fragment_conversation_search_iv, 6);
        sViewsWithIds.put(R.id.ll_loading, 7);
        sViewsWithIds.put(R.id.srl, 8);
        sViewsWithIds.put(R.id.tv_loading_first, 9);
        sViewsWithIds.put(R.id.v_point_loading, 10);
    }

    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        // The layout tag was only needed for the mapper's check and is cleared. setRootTag then
        // attaches this binding to the root view.
        this.conversationRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, because the layout has no variables to
        // receive it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

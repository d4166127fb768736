// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): the members the project calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Adapter whose rows are bound by the provider registered for their view type. */
public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private final SparseArray<BaseItemProvider<T>> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public BaseProviderMultiAdapter() {
        this(null);
    }

    /** View type of the item at this index of data. */
    protected abstract int getItemType(@NonNull List<? extends T> data, int position);

    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    @Nullable
    protected BaseItemProvider<T> getItemProvider(int viewType) {
        return providers.get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemProvider<T> provider = getItemProvider(viewType);
        if (provider == null) {
            throw new IllegalStateException("ViewType: " + viewType + " has no provider");
        }
        // Inflates the provider's layout directly, where BRVAH 3.x builds the holder through the
        // provider's onCreateViewHolder and then calls its onViewHolderCreated; this stub skips
        // both.
        provider.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        BaseItemProvider<T> provider = getItemProvider(holder.getItemViewType());
        if (provider != null) {
            provider.convert(holder, item);
        }
    }

    /**
     * Only item taps and long presses reach the provider here; BRVAH 3.x also wires the provider's
     * child-click view ids to its onChildClick.
     */
    @Override
    protected void setOnItemClick(@NonNull BaseViewHolder holder, @NonNull View v, int position) {
        if (getOnItemClickListener() != null) {
            super.setOnItemClick(holder, v, position);
            return;
        }
        BaseItemProvider<T> provider = getItemProvider(holder.getItemViewType());
        if (provider != null) {
            provider.onClick(holder, v, getData().get(position), position);
        }
    }

    @Override
    protected boolean setOnItemLongClick(@NonNull BaseViewHolder holder, @NonNull View v, int position) {
        if (getOnItemLongClickListener() != null) {
            return super.setOnItemLongClick(holder, v, position);
        }
        BaseItemProvider<T> provider = getItemProvider(holder.getItemViewType());
        return provider != null && provider.onLongClick(holder, v, getData().get(position), position);
    }
}

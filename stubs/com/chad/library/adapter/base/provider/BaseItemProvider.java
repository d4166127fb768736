// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): the members the project calls.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Binds the rows of one view type of a BaseProviderMultiAdapter. */
public abstract class BaseItemProvider<T> {

    /** The context of the list, set when the first row of this type is created. */
    public Context context;
    private BaseProviderMultiAdapter<T> adapter;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(@NonNull BaseViewHolder helper, T item);

    public void setAdapter(BaseProviderMultiAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseProviderMultiAdapter<T> getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return context;
    }

    /** A row of this type was tapped and the adapter has no OnItemClickListener. */
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, T data, int position) {
    }

    /** A row of this type was long-pressed and the adapter has no OnItemLongClickListener. */
    public boolean onLongClick(@NonNull BaseViewHolder helper, @NonNull View view, T data, int position) {
        return false;
    }
}

/*
 * Extensions that set up RecyclerViews with a BaseQuickAdapter, replace one compound drawable on a
 * TextView, show toasts and attach a search action to an EditText. The RecyclerView helpers all go
 * through initRecyclerView, which runs the layout configuration only on first setup or when a
 * refresh is forced, and otherwise just notifies the existing adapter. The drawable setters keep
 * the three current drawables they do not replace.
 */
package com.obsarex.base.ext

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obsarex.base.ext.util.CenterGridItemDecoration
import com.obsarex.base.utils.ToastUtil
import com.google.android.material.internal.ViewUtils

@SuppressLint("NotifyDataSetChanged")
private fun RecyclerView.initRecyclerView(
    needRefresh: Boolean = false,
    configuration: (RecyclerView) -> Unit
) {
    // Set before the branch, so refresh-only calls also keep overscroll off.
    overScrollMode = View.OVER_SCROLL_NEVER
    // Already configured: just refresh the data unless a full re-setup is requested
    if (adapter != null && !needRefresh) {
        adapter?.notifyDataSetChanged()
    } else {
        // These run before configuration, so the lambda's own settings win if it changes them.
        setNestedScrollingEnabled(false)
        setItemAnimator(null)
        configuration(this)
    }
}

fun RecyclerView.initLinear(
    adapter: BaseQuickAdapter<*, *>,
    orientation: Int = RecyclerView.VERTICAL
) {
    // Passes needRefresh false, so a RecyclerView that already has an adapter only gets
    // notifyDataSetChanged.
    initLinear(adapter, orientation, false)
}

fun RecyclerView.initLinear(
    adapter: BaseQuickAdapter<*, *>,
    orientation: Int = RecyclerView.VERTICAL,
    needRefresh: Boolean = false
) {
    initRecyclerView(needRefresh) { view ->
        view.layoutManager = LinearLayoutManager(
            view.context, orientation, false
        )
        view.adapter = adapter
        // Called with no id, so this does nothing; an empty view appears only when an id is passed
        // explicitly.
        adapter.addEmptyView()
    }
}

fun RecyclerView.initGrid(
    spanCount: Int,
    adapter: BaseQuickAdapter<*, *>,
    spacing: Int = 0
) {
    // needRefresh is fixed at false, so calling initGrid again on a view that has an adapter never
    // changes span count, spacing or adapter.
    initRecyclerView(false) { view ->
        view.layoutManager = GridLayoutManager(view.context, spanCount)
        view.adapter = adapter
        adapter.addEmptyView()
        // Reached only on first setup, so repeated calls do not stack spacing decorations.
        if (spacing > 0)
            view.addItemDecoration(CenterGridItemDecoration(spanCount, spacing))
    }
}

fun BaseQuickAdapter<*, *>.addEmptyView(emptyViewId: Int = 0) {
    if (emptyViewId != 0) {
        // Inflated with a null parent, so the layout root's layout params are not resolved against
        // any parent.
        val emptyView = LayoutInflater.from(context)
            .inflate(emptyViewId, null)
        setEmptyView(emptyView)
    }
}

/**
 * compoundDrawables indices are left 0, top 1, right 2, bottom 3, matching the argument order of
 * setCompoundDrawablesWithIntrinsicBounds.
 */
fun TextView.setDrawableStart(@DrawableRes drawableResId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(
        getDrawableOrNull(drawableResId),
        this.compoundDrawables[1],
        this.compoundDrawables[2],
        this.compoundDrawables[3]
    )
}

fun TextView.setDrawableEnd(@DrawableRes drawableResId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(
        this.compoundDrawables[0],
        this.compoundDrawables[1],
        getDrawableOrNull(drawableResId),
        this.compoundDrawables[3]
    )
}

fun TextView.setDrawableTop(@DrawableRes drawableResId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(
        this.compoundDrawables[0],
        getDrawableOrNull(drawableResId),
        this.compoundDrawables[2],
        this.compoundDrawables[3]
    )
}

fun TextView.setDrawableBottom(@DrawableRes drawableResId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(
        this.compoundDrawables[0],
        this.compoundDrawables[1],
        this.compoundDrawables[2],
        getDrawableOrNull(drawableResId)
    )
}

private fun TextView.getDrawableOrNull(@DrawableRes drawableResId: Int): Drawable? {
    // Id 0 yields null, which clears that slot instead of looking up a resource.
    return drawableResId.takeIf { it != 0 }?.run {
        ContextCompat.getDrawable(context, drawableResId)
    }
}

fun toast(s: CharSequence) {
    ToastUtil.showText(s)
}

fun toast(stringId: Int) {
    ToastUtil.showResource(stringId)
}

private fun EditText.isSearchAction(actionId: Int, event: KeyEvent?): Boolean {
    // Matches the IME search action, or a hardware Enter key-down; the key-up event is not
    // matched.
    return actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
}

private fun EditText.handleSearchAction(onSearch: (String) -> Unit): Boolean {
    val query = text.toString().trim()
    if (query.isNotEmpty()) {
        onSearch(query)
        ViewUtils.hideKeyboard(this)
    }
    // Always true, so the event is consumed even when the trimmed query is empty, and then the
    // keyboard stays open.
    return true
}

fun EditText.setOnSearchAction(onSearch: (String) -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_SEARCH

    setOnEditorActionListener { _, actionId, event ->
        if (isSearchAction(actionId, event)) {
            handleSearchAction(onSearch)
        } else {
            // Other actions fall through to default editor handling.
            false
        }
    }
}

/*
 * Shows a list of text options in a popup attached to an anchor view and reports which one is
 * tapped. Callers fill the options with setItems and register an OnSelectListener through the
 * chained setters. onCreate builds the list view, hands it the options and then applies the theme.
 * A tap passes the position and the item's text to the listener, then dismisses the popup when the
 * popup settings ask for auto-dismiss.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupAvatarMenuAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupAvatarMenuPopupView extends AttachPopupView {
    public RecyclerView recyclerView;

    /**
     * Final, so the instance handed to the adapter in onCreate keeps the same reference; setItems
     * changes its contents rather than replacing it.
     */
    public final List<String> items = new ArrayList<>();

    public OnSelectListener onSelectListener;

    public GroupAvatarMenuPopupView(@NonNull Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_group_avatar_menu;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_group_avatar_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter = new GroupAvatarMenuAdapter(items);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        recyclerView.setAdapter(adapter);
        // Must run after recyclerView is assigned, because both theme methods cast and use it.
        applyTheme();
    }

    @Override
    public void applyDarkTheme() {
        super.applyDarkTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(true);
    }

    @Override
    public void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(false);
    }

    public void applyTheme() {
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
        // The background is a drawable filled with the dark or light popup color and rounded by
        // the configured border radius.
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(getResources().getColor(popupInfo.isDarkTheme ?
                R.color._xpopup_dark_color : R.color._xpopup_light_color), popupInfo.borderRadius));
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onSelectListener != null) {
            // The reported text is the toString of the adapter item at the tapped position.
            onSelectListener.onSelect(position, adapter.getItem(position).toString());
        }
        // The listener runs before this check, so it is notified even when autoDismiss is off.
        if (popupInfo.autoDismiss) dismiss();
    }

    public GroupAvatarMenuPopupView setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public GroupAvatarMenuPopupView setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }
}

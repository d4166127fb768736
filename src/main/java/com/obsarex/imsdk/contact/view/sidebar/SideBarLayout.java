/*
 * Wraps SideBarSortView with a tips bubble. While a finger moves onto a new letter, the bubble
 * shows that letter and the registered listener hears it; when the touch ends, the bubble hides.
 * The letter list and the highlighted letter live only in the inner sort view, which this class
 * reaches through the binding.
 */
package com.obsarex.imsdk.contact.view.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obsarex.imsdk.contact.databinding.ViewSidebarLayoutBinding;

/**
 * The letter index beside the friend list, with a bubble showing the letter being touched.
 */
public class SideBarLayout extends FrameLayout {

    public interface OnSideBarLayoutListener {
        void onLetterSelected(String word);
    }

    private final ViewSidebarLayoutBinding binding;
    private OnSideBarLayoutListener listener;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachment to this layout, so the binding's views are already its children
        // when the index listener is set.
        binding = ViewSidebarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.sortView.setOnIndexChangedListener(new SideBarSortView.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String word) {
                binding.tvTips.setText(word);
                binding.tvTips.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onLetterSelected(word);
                }
            }

            @Override
            public void onTouchEnd() {
                binding.tvTips.setVisibility(View.GONE);
            }
        });
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    /** Marks the letter of the first row shown. */
    public void updateSelectedWord(String word) {
        // Only moves the highlight: setSelected calls no listener, so marking a letter this way
        // neither shows the bubble nor calls onLetterSelected.
        binding.sortView.setSelected(word);
    }

    public String[] getSidebarList() {
        return binding.sortView.getList();
    }

    public void setSidebarList(String[] list) {
        binding.sortView.setList(list);
    }
}

/*
 * A ViewPager subclass that adds only the two standard view constructors, so it behaves as a plain
 * ViewPager and can be inflated from layouts.
 */
package com.obsarex.base.view.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager for tab pages.
 */
public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

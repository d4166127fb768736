/*
 * Orders ImageSpans by their start offset within editable, which must be set before any
 * comparison.
 */
package com.obsarex.im.chat.view.emoji;

import android.text.Editable;
import android.text.style.ImageSpan;

import java.util.Comparator;

class SpanStartComparator implements Comparator<ImageSpan> {

    public Editable editable;

    @Override
    public int compare(ImageSpan o1, ImageSpan o2) {
        return editable.getSpanStart(o1) - editable.getSpanStart(o2);
    }
}

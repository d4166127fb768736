/*
 * Overrides link touch handling so that only touches landing on a ClickableSpan reach the stock
 * LinkMovementMethod; other touches return false at once.
 */
package com.obsarex.base.view.custom;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that lets taps outside a link fall through to the text view's own listeners
 * (so a message bubble stays clickable and long-clickable).
 */
public class LinkMovementCustomMethod extends LinkMovementMethod {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static LinkMovementCustomMethod instance;

    public static LinkMovementCustomMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementCustomMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into text-layout coordinates: e.g. a touch at x 50 with 10px of
        // left padding and no scroll lands at x 40 in the layout.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            // Clears a link highlight left by an earlier press before declining the touch.
            Selection.removeSelection(buffer);
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}

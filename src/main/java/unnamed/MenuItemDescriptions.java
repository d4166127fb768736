/*
 * Forwards content-description and tooltip text to a SupportMenuItem and returns the MenuItem the
 * setter returns, so calls can be chained.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemDescriptions {
    @NonNull
    public static MenuItem setContentDescriptionText(SupportMenuItem supportMenuItem, @Nullable CharSequence charSequence) {
        // Null text is allowed by the annotation and passed to the setter unchanged.
        return supportMenuItem.setContentDescription(charSequence);
    }

    @NonNull
    public static MenuItem setTooltipTextValue(SupportMenuItem supportMenuItem, @Nullable CharSequence charSequence) {
        return supportMenuItem.setTooltipText(charSequence);
    }
}

/*
 * Static factory that opens a new ContentInfo.Builder for the given clip and int value.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilders {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int flags) {
        return new ContentInfo.Builder(clip, flags);
    }
}

/*
 * Static factory for a ContentInfo.Builder seeded from an existing ContentInfo, for building an
 * altered copy.
 */
package unnamed;

import android.view.ContentInfo;

public final class ContentInfoCopier {
    public static ContentInfo.Builder copyContentInfoBuilder(ContentInfo original) {
        return new ContentInfo.Builder(original);
    }
}

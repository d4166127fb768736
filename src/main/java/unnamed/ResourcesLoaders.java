/*
 * Static factory returning a new ResourcesLoader with no providers added.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaders {
    public static ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }
}

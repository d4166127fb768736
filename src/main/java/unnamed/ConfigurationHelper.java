/*
 * Static helper that writes the given mode straight into Configuration.colorMode.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigurationHelper {
    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }
}

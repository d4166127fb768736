/*
 * Starts a KeyGenParameterSpec.Builder for the given keystore alias and purpose bit flags.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenSpecBuilderFactory {
    public static KeyGenParameterSpec.Builder createBuilder(String keystoreAlias, int purposes) {
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }
}

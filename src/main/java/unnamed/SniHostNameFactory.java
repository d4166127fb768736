/*
 * Builds an SNIHostName from a host name string; an invalid name throws IllegalArgumentException.
 */
package unnamed;

import javax.net.ssl.SNIHostName;

public final class SniHostNameFactory {
    public static SNIHostName createSniHostName(String hostname) {
        return new SNIHostName(hostname);
    }
}

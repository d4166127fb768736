/*
 * Builds an SNIHostName from the raw, already encoded host name bytes.
 */
package unnamed;

import javax.net.ssl.SNIHostName;

public final class SniHostNameBytesFactory {
    public static SNIHostName createSniHostName(byte[] hostnameBytes) {
        return new SNIHostName(hostnameBytes);
    }
}

/*
 * Static factory that wraps the given Locale array in a new LocaleList.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListFactory {
    public static LocaleList createLocaleList(Locale[] list) {
        return new LocaleList(list);
    }
}

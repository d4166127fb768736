/*
 * Supplies AMR-only extractors. The no-argument createExtractors takes them from
 * AmrExtractor.FACTORY, and the Uri-and-map overload passes this factory, the Uri and the map to
 * ExtractorsFactoryDefaults.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.Map;

public final class AmrExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Returns the extractors from AmrExtractor.FACTORY.
        return AmrExtractor.FACTORY.createExtractors();
    }
}

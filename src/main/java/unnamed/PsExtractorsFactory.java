/*
 * ExtractorsFactory that yields the extractors of the PS extractor's own factory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

import java.util.Map;

public final class PsExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        // Delegates on every call, and nothing is cached here.
        return PsExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and response-header overload defers to ExtractorsFactoryDefaults, passing this
        // factory along.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}

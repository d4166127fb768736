/*
 * ExtractorsFactory with two entry points: the no-argument createExtractors returns what
 * TsExtractor.FACTORY builds, and the Uri-and-Map overload passes this factory and both arguments
 * to ExtractorsFactoryDefaults.createExtractors.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.Map;

/**
 * ExtractorsFactory whose extractors come from TsExtractor.FACTORY.
 */
public final class TsExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return TsExtractor.FACTORY.createExtractors();
    }
}

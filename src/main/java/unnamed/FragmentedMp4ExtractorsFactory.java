/*
 * ExtractorsFactory that yields the extractors of the fragmented MP4 extractor's own factory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import java.util.Map;

public final class FragmentedMp4ExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        // Delegates on every call, and nothing is cached here.
        return FragmentedMp4Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and response-header overload defers to ExtractorsFactoryDefaults, passing this
        // factory along.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}

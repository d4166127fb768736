package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.Map;

/**
 * ExtractorsFactory bound to one Format; its extractors come from DefaultMediaSourceFactory.e.
 */
public final class FormatExtractorsFactory implements ExtractorsFactory {
    public final Format format;

    public FormatExtractorsFactory(Format format) {
        this.format = format;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and map overload goes through ExtractorsFactoryDefaults with this factory.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Every call passes the same Format given at construction.
        return DefaultMediaSourceFactory.e(this.format);
    }
}

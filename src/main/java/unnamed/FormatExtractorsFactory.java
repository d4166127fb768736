/*
 * ExtractorsFactory that decides per call, from one fixed subtitle Format, whether to offer a
 * SubtitleExtractor; the Uri-and-Map overload routes through ExtractorsFactoryDefaults with this
 * factory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleExtractor;

import java.util.Map;

/**
 * ExtractorsFactory bound to one subtitle Format: a SubtitleExtractor where the default decoder
 * factory supports the format, else no extractor.
 */
public final class FormatExtractorsFactory implements ExtractorsFactory {
    /**
     * Fixed at construction and read on every call, so one instance always answers for the same
     * format.
     */
    public final Format format;

    public FormatExtractorsFactory(Format format) {
        this.format = format;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        // SubtitleDecoderFactory.DEFAULT is asked twice, first whether it supports the format and
        // then for a decoder, so the result is either a one-element array or whatever
        // ExtractorsFactory.EMPTY returns.
        return SubtitleDecoderFactory.DEFAULT.supportsFormat(this.format)
                ? new Extractor[] {new SubtitleExtractor(SubtitleDecoderFactory.DEFAULT.createDecoder(this.format), this.format)}
                : ExtractorsFactory.EMPTY.createExtractors();
    }
}

package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

import java.util.Map;

public final class AdtsExtractorsFactory implements ExtractorsFactory {

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    // The Uri and map overload defers to the shared default, passing this factory.
    return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
  }

  @Override
  public final Extractor[] createExtractors() {
    // Extractors come from AdtsExtractor.FACTORY. The set returned there decides what this factory
    // produces.
    return AdtsExtractor.FACTORY.createExtractors();
  }

}

/*
 * Reads two cache metadata entries by fixed key: the content length, or -1 when it is absent, and
 * the redirect string, parsed into a Uri.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentMetadataUtil {
    public static long getContentLength(ContentMetadata metadata) {
        return metadata.get("exo_len", -1L);
    }

    @Nullable
    public static Uri getRedirectedUri(ContentMetadata metadata) {
        final String redirectedUriString = metadata.get("exo_redir", (String) null);
        // An unset key yields null, which is returned directly rather than passed to Uri.parse.
        return redirectedUriString != null ? Uri.parse(redirectedUriString) : null;
    }
}

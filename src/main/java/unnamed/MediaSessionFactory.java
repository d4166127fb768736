/*
 * Creates a platform MediaSession from a context, a tag string and a session-info Bundle, making a
 * new session on every call.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionFactory {
    public static MediaSession create(Context context, String str, Bundle bundle) {
        return new MediaSession(context, str, bundle);
    }
}

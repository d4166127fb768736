/*
 * Feeds name/value pairs from any BiConsumer caller into one shared OkHttp Request.Builder as
 * headers.
 */
package unnamed;

import java.util.function.BiConsumer;

import okhttp3.Request;

public final class HeaderAdder implements BiConsumer {
    public final Request.Builder builder;

    public HeaderAdder(Request.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // addHeader appends rather than replaces, so a name given twice yields two header entries.
        this.builder.addHeader((String) obj, (String) obj2);
    }

    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer.super.andThen(biConsumer);
    }
}

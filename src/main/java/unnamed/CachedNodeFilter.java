/*
 * Predicate over NodeModel elements that defers to IDNodeCache.isUsable, so it keeps only the
 * nodes that check accepts. Its and, negate and or overrides use the interface defaults.
 */
package unnamed;

import com.obsarex.jimsdk.dynamic.IDNodeCache;
import com.obsarex.jimsdk.dynamic.model.NodeModel;

import java.util.function.Predicate;

public final class CachedNodeFilter implements Predicate {
    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // An argument that is not a NodeModel throws ClassCastException at the cast, before the
        // cache is consulted.
        return IDNodeCache.isUsable((NodeModel) obj);
    }
}

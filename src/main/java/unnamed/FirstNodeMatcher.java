package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.FirstNode;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over FirstNode elements that delegates to NodeAdapter.matchesNode.
 */
public final class FirstNodeMatcher implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // The cast fails with ClassCastException for any non-FirstNode element.
        return NodeAdapter.matchesNode((FirstNode) obj);
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}

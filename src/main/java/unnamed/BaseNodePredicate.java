package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.adapter.NodeAdapter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over BaseNode that defers to NodeAdapter.isSecondNodeOf.
 */
public final class BaseNodePredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Input other than a BaseNode throws ClassCastException.
        return NodeAdapter.isSecondNodeOf((BaseNode) obj);
    }
}

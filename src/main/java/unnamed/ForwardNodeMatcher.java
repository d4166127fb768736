package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.im.chat.adapter.ForwardNodeAdapter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over BaseNode elements that delegates to ForwardNodeAdapter.matchesNode.
 */
public final class ForwardNodeMatcher implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // The cast fails with ClassCastException for any non-BaseNode element.
        return ForwardNodeAdapter.matchesNode((BaseNode) obj);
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

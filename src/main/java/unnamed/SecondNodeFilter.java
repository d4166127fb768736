package unnamed;

import com.obsarex.im.chat.adapter.ForwardNodeAdapter;
import com.obsarex.imsdk.contact.bean.SecondNode;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * java.util.function Predicate over SecondNode that defers to
 * ForwardNodeAdapter.matchesSecondNode.
 */
public final class SecondNodeFilter implements Predicate {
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
        // Input other than a SecondNode throws ClassCastException.
        return ForwardNodeAdapter.matchesSecondNode((SecondNode) obj);
    }
}

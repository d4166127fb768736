package unnamed;

import com.obsarex.im.chat.adapter.ForwardNodeAdapter;
import com.obsarex.imsdk.contact.bean.FirstNode;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over FirstNode that defers to ForwardNodeAdapter.matchesFirstNode.
 */
public final class FirstNodeMatchPredicate implements Predicate {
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
        // Input other than a FirstNode throws ClassCastException.
        return ForwardNodeAdapter.matchesFirstNode((FirstNode) obj);
    }
}

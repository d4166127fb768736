package unnamed;

import com.obsarex.im.chat.adapter.ForwardNodeAdapter;
import com.messenger.imsdk.contact.bean.FirstNode;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over FirstNode values, delegating to ForwardNodeAdapter.matchesFirstNode.
 */
public final class ForwardNodePredicate implements Predicate {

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
    public final boolean test(Object node) {
        // Throws ClassCastException if the input is not a FirstNode.
        FirstNode firstNode = (FirstNode) node;
        return ForwardNodeAdapter.matchesFirstNode(firstNode);
    }
}

package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.FirstNode;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Composition goes through the Predicate$_CC defaults. test casts each element to FirstNode and
 * throws ClassCastException otherwise.
 */
public final class FirstNodePredicate implements Predicate {
    public Predicate and(Predicate other) {
        return Predicate$_CC.$default$and(this, other);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate other) {
        return Predicate$_CC.$default$or(this, other);
    }

    @Override
    public final boolean test(Object o) {
        return NodeAdapter.isFirstNodeParent((FirstNode) o);
    }
}

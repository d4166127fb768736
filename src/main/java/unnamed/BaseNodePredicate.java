/*
 * Predicate over BaseNode values that holds exactly when the value is a SecondNode; and, negate
 * and or forward to the interface's default composition.
 */
package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Predicate;

/**
 * Predicate over BaseNode that holds for a SecondNode (a NodeAdapter member).
 */
public final class BaseNodePredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Other types throw ClassCastException at the cast, while null casts and then fails
        // instanceof, giving false.
        return ((BaseNode) obj) instanceof SecondNode;
    }
}

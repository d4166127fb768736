/*
 * Predicate that is true when the stored set holds the node, so membership follows the set's own
 * equals and hashCode.
 */
package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.Set;
import java.util.function.Predicate;

public final class NodeSetPredicate implements Predicate {

    public final Set nodes;

    public NodeSetPredicate(Set nodes) {
        this.nodes = nodes;
    }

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
    public final boolean test(Object node) {
        // A non-BaseNode argument throws ClassCastException before the lookup. null passes the
        // cast and is handed to contains.
        return nodes.contains((BaseNode) node);
    }
}

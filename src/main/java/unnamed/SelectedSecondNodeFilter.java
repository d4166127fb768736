package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Predicate that keeps the adapter and set fixed at construction and tests each SecondNode against
 * them.
 */
public final class SelectedSecondNodeFilter implements Predicate {
    public final NodeAdapter adapter;
    public final Set set;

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

    public SelectedSecondNodeFilter(NodeAdapter nodeAdapter, Set set) {
        this.adapter = nodeAdapter;
        this.set = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A selected member that the adapter does not exclude and whose peer uid is not yet in the
        // set; the set is shared by reference, not copied.
        SecondNode node = (SecondNode) obj;
        return !this.adapter.excludedNodes.contains(node) && node.isSelected() && !this.set.contains(node.getPeerUid());
    }
}

package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.messenger.imsdk.contact.bean.SecondNode;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate that defers to NodeAdapter.isSelectable with the fixed checked flag.
 */
public final class NodeCheckedPredicate implements Predicate {

    public final boolean checked;

    public NodeCheckedPredicate(boolean checked) {
        this.checked = checked;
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

    @Override
    public final boolean test(Object node) {
        // Throws ClassCastException if the input is not a SecondNode. The same flag is used for
        // every node tested.
        return NodeAdapter.isSelectable(checked, (SecondNode) node);
    }
}

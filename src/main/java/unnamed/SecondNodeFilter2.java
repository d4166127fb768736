package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.SecondNode;

import j$.util.function.Predicate$_CC;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Predicate that keeps the adapter and set fixed at construction and tests each SecondNode against
 * them.
 */
public final class SecondNodeFilter2 implements Predicate {
    public final NodeAdapter adapter;
    public final Set set;

    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    public SecondNodeFilter2(NodeAdapter nodeAdapter, Set set) {
        this.adapter = nodeAdapter;
        this.set = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Both captured values go to NodeAdapter.checkCollectable ahead of the element; the set is
        // shared by reference, not copied.
        return NodeAdapter.checkCollectable(this.adapter, this.set, (SecondNode) obj);
    }
}

package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.im.chat.adapter.ForwardNodeAdapter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class ForwardNodeTypePredicate implements Predicate {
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
    public final boolean test(Object object) {
        return ForwardNodeAdapter.isSecondNodeType((BaseNode) object);
    }
}

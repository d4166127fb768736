package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Predicate;

/**
 * Predicate over members that are enabled, not disabled, and whose selection differs from the
 * fixed checked flag.
 */
public final class NodeCheckedPredicate implements Predicate {

    public final boolean checked;

    public NodeCheckedPredicate(boolean checked) {
        this.checked = checked;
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
        // Throws ClassCastException if the input is not a SecondNode. The same flag is used for
        // every node tested.
        SecondNode secondNode = (SecondNode) node;
        return secondNode.isEnabled() && !secondNode.isStatusDisabled() && checked != secondNode.isSelected();
    }
}

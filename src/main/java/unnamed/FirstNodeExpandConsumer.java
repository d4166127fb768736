package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Captures a set and a flag at construction. Each accepted element must be a FirstNode, or the
 * cast throws ClassCastException.
 */
public final class FirstNodeExpandConsumer implements Consumer {

    public final boolean expanded;
    public final Set nodes;

    public FirstNodeExpandConsumer(final Set nodes, final boolean expanded) {
        this.nodes = nodes;
        this.expanded = expanded;
    }

    @Override
    public final void accept(Object o) {
        // The set is held by reference, so changes the caller makes to it are seen by later calls.
        // Children of the group that are in the set are set selected to the flag.
        ((FirstNode) o).getChildNode().stream().filter(this.nodes::contains).forEach(child -> ((SecondNode) child).setSelected(this.expanded));
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

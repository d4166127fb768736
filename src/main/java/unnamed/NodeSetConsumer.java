package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that sets each SecondNode selected to the fixed flag and records it in the shared set.
 */
public final class NodeSetConsumer implements Consumer {

    public final boolean selected;

    public final Set trackedNodes;

    public NodeSetConsumer(boolean selected, Set trackedNodes) {
        this.selected = selected;
        this.trackedNodes = trackedNodes;
    }

    @Override
    public final void accept(Object node) {
        // The set is shared and not copied, so changes made through it are visible to the owner.
        ((SecondNode) node).setSelected(selected);
        trackedNodes.add(node);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

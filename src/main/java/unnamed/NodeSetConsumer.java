package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.messenger.imsdk.contact.bean.SecondNode;

import j$.util.function.Consumer$_CC;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that passes each SecondNode, with the fixed flag and the shared set, to
 * NodeAdapter.applySelectAndTrack.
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
        NodeAdapter.applySelectAndTrack(selected, trackedNodes, (SecondNode) node);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

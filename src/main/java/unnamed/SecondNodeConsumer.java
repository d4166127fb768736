package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that adds each SecondNode to the captured adapter's selected nodes and its peer uid to
 * the captured set.
 */
public final class SecondNodeConsumer implements Consumer {
    public final NodeAdapter adapter;
    public final Set set;

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    public SecondNodeConsumer(NodeAdapter nodeAdapter, Set set) {
        this.adapter = nodeAdapter;
        // The set is held by reference, not copied.
        this.set = set;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SecondNode node = (SecondNode) obj;
        this.adapter.selectedNodes.add(node);
        this.set.add(node.getPeerUid());
    }
}

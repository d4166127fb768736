package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.SecondNode;

import j$.util.function.Consumer$_CC;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that passes the captured adapter and set, then each SecondNode, to
 * NodeAdapter.collectNodeOf.
 */
public final class SecondNodeConsumer implements Consumer {
    public final NodeAdapter adapter;
    public final Set set;

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    public SecondNodeConsumer(NodeAdapter nodeAdapter, Set set) {
        this.adapter = nodeAdapter;
        // The set is held by reference, not copied.
        this.set = set;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        NodeAdapter.collectNodeOf(this.adapter, this.set, (SecondNode) obj);
    }
}

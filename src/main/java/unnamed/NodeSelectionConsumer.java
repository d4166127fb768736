package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.FirstNode;

import j$.util.function.Consumer$_CC;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that calls NodeAdapter.selectNode on each FirstNode with a shared set and one checked
 * flag.
 */
public final class NodeSelectionConsumer implements Consumer {
    public final Set set;
    public final boolean checked;

    public NodeSelectionConsumer(Set set, boolean z) {
        this.set = set;
        this.checked = z;
    }

    @Override
    public final void accept(Object obj) {
        // Every node receives the same set instance and flag.
        NodeAdapter.selectNode(this.set, this.checked, (FirstNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

package unnamed;

import com.obsarex.im.chat.adapter.ForwardNodeAdapter;
import com.obsarex.imsdk.contact.bean.SecondNode;

import j$.util.function.Consumer$_CC;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Binds a selected flag and a node Set for ForwardNodeAdapter.applySecondNodeSelection.
 */
public final class SecondNodeSelectionConsumer implements Consumer {
    public final Set nodes;
    public final boolean selected;

    public SecondNodeSelectionConsumer(boolean selected, Set set) {
        this.selected = selected;
        this.nodes = set;
    }

    @Override
    public final void accept(Object obj) {
        // Arguments go in the order flag, set, node, unlike the first-node consumer, which takes
        // set before flag.
        ForwardNodeAdapter.applySecondNodeSelection(this.selected, this.nodes, (SecondNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

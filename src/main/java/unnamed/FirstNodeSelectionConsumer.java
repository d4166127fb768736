package unnamed;

import com.obsarex.im.chat.adapter.ForwardNodeAdapter;
import com.obsarex.imsdk.contact.bean.FirstNode;

import j$.util.function.Consumer$_CC;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Binds a node Set and a selected flag for ForwardNodeAdapter.applyFirstNodeSelection.
 */
public final class FirstNodeSelectionConsumer implements Consumer {
    public final Set nodes;
    public final boolean selected;

    public FirstNodeSelectionConsumer(Set set, boolean selected) {
        this.nodes = set;
        this.selected = selected;
    }

    @Override
    public final void accept(Object obj) {
        // Arguments go in the order set, flag, node, unlike the second-node consumer, which takes
        // the flag first.
        ForwardNodeAdapter.applyFirstNodeSelection(this.nodes, this.selected, (FirstNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

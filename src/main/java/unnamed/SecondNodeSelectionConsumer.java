package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Binds a selected flag and a node Set: each SecondNode is set selected to the flag and recorded in
 * the set (as ForwardNodeAdapter.selectAndRecord).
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
        ((SecondNode) obj).setSelected(this.selected);
        this.nodes.add(obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

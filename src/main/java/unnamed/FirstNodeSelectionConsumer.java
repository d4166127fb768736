package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Binds a node Set and a selected flag: the children of each FirstNode that are in the set are set
 * selected to the flag (as ForwardNodeAdapter.selectChildrenInSet).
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
        ((FirstNode) obj).getChildNode().stream().filter(this.nodes::contains).forEach(child -> ((SecondNode) child).setSelected(this.selected));
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

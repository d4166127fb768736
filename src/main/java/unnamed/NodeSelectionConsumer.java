package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that sets the children of each FirstNode that are in a shared set selected to one
 * checked flag.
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
        ((FirstNode) obj).getChildNode().stream().filter(this.set::contains).forEach(child -> ((SecondNode) child).setSelected(this.checked));
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

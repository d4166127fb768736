package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Consumer;

/**
 * Binds one SecondNode and a flag. In every accepted FirstNode, that member's copy is set selected
 * to the flag.
 */
public final class SecondNodeExpandConsumer implements Consumer {

    public final boolean expanded;
    public final SecondNode node;

    public SecondNodeExpandConsumer(final SecondNode node, final boolean expanded) {
        this.node = node;
        this.expanded = expanded;
    }

    @Override
    public final void accept(Object o) {
        // A non-FirstNode element throws ClassCastException at the cast.
        FirstNode group = (FirstNode) o;
        int index = group.getChildNode().indexOf(this.node);
        if (index >= 0) {
            ((SecondNode) group.getChildNode().get(index)).setSelected(this.expanded);
        }
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

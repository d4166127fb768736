package unnamed;

import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * Binds one SecondNode and a flag. Every accepted FirstNode is passed to applyChildSelected with
 * that same pair.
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
        NodeAdapter.applyChildSelected(this.node, this.expanded, (FirstNode) o);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.adapter.NodeAdapter;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * Binds one enabled flag for NodeAdapter.applySecondSelected.
 */
public final class BaseNodeVisibilityConsumer implements Consumer {
    public final boolean enabled;

    public BaseNodeVisibilityConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        // Input other than a BaseNode throws ClassCastException.
        NodeAdapter.applySecondSelected(this.enabled, (BaseNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

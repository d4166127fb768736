package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.adapter.NodeAdapter;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * Binds one selected flag that is applied to every BaseNode it receives.
 */
public final class BaseNodeSelectionConsumer implements Consumer {
    public final boolean selected;

    public BaseNodeSelectionConsumer(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final void accept(Object obj) {
        // Input other than a BaseNode throws ClassCastException.
        NodeAdapter.setNodeSelected(this.selected, (BaseNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

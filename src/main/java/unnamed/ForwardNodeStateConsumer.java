package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.im.chat.adapter.ForwardNodeAdapter;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * Consumer that applies a captured boolean to each BaseNode through
 * ForwardNodeAdapter.updateNodeState.
 */
public final class ForwardNodeStateConsumer implements Consumer {
    public final boolean flag;

    public ForwardNodeStateConsumer(boolean z) {
        this.flag = z;
    }

    @Override
    public final void accept(Object obj) {
        // The same flag is applied to every element passed in.
        ForwardNodeAdapter.updateNodeState(this.flag, (BaseNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

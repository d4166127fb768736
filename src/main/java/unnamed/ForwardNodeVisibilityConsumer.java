package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.im.chat.adapter.ForwardNodeAdapter;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * Consumer that applies one captured boolean to each BaseNode through
 * ForwardNodeAdapter.updateNodeVisibility.
 */
public final class ForwardNodeVisibilityConsumer implements Consumer {
    public final boolean flag;

    public ForwardNodeVisibilityConsumer(boolean z) {
        this.flag = z;
    }

    @Override
    public final void accept(Object obj) {
        // The same flag is used for every element passed in.
        ForwardNodeAdapter.updateNodeVisibility(this.flag, (BaseNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

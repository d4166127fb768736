package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Consumer;

/**
 * Consumer that sets each received member (a SecondNode) selected to a captured boolean.
 */
public final class ForwardNodeStateConsumer implements Consumer {
    public final boolean flag;

    public ForwardNodeStateConsumer(boolean z) {
        this.flag = z;
    }

    @Override
    public final void accept(Object obj) {
        // The same flag is applied to every element passed in.
        ((SecondNode) obj).setSelected(this.flag);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Consumer;

/**
 * Consumer that sets each received member (a SecondNode) selected to one captured boolean.
 */
public final class ForwardNodeVisibilityConsumer implements Consumer {
    public final boolean flag;

    public ForwardNodeVisibilityConsumer(boolean z) {
        this.flag = z;
    }

    @Override
    public final void accept(Object obj) {
        // The same flag is used for every element passed in.
        ((SecondNode) obj).setSelected(this.flag);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

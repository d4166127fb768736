package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Consumer;

/**
 * Binds one flag that each received member (a SecondNode) is set selected to.
 */
public final class BaseNodeVisibilityConsumer implements Consumer {
    public final boolean enabled;

    public BaseNodeVisibilityConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        // Input other than a SecondNode throws ClassCastException.
        ((SecondNode) obj).setSelected(this.enabled);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

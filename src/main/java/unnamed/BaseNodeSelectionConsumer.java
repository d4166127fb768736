/*
 * Consumer that sets each received SecondNode's selected flag to the one boolean fixed at
 * construction.
 */
package unnamed;

import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.function.Consumer;

public final class BaseNodeSelectionConsumer implements Consumer {
    public final boolean selected;

    public BaseNodeSelectionConsumer(boolean selected) {
        this.selected = selected;
    }

    /**
     * Non-SecondNode input throws ClassCastException, and null throws NullPointerException.
     */
    @Override
    public final void accept(Object obj) {
        ((SecondNode) obj).setSelected(this.selected);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

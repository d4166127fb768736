package unnamed;

import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that sets the children of each FirstNode that are in the captured set selected to the
 * captured flag (as ForwardNodeAdapter.selectChildrenInSet).
 */
public final class ForwardNodeConsumer implements Consumer {
    public final Set set;
    public final boolean flag;

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    public ForwardNodeConsumer(Set set, boolean flag) {
        this.set = set;
        this.flag = flag;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // An element that is not a FirstNode fails the cast with ClassCastException.
        ((FirstNode) obj).getChildNode().stream().filter(this.set::contains).forEach(child -> ((SecondNode) child).setSelected(this.flag));
    }
}

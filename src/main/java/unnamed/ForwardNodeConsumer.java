package unnamed;

import com.obsarex.im.chat.adapter.ForwardNodeAdapter;
import com.obsarex.imsdk.contact.bean.FirstNode;

import j$.util.function.Consumer$_CC;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that forwards each FirstNode, with the set and flag captured at construction, to
 * ForwardNodeAdapter.updateGroupChildren.
 */
public final class ForwardNodeConsumer implements Consumer {
    public final Set set;
    public final boolean flag;

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    public ForwardNodeConsumer(Set set, boolean flag) {
        this.set = set;
        this.flag = flag;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // An element that is not a FirstNode fails the cast with ClassCastException.
        ForwardNodeAdapter.updateGroupChildren(this.set, this.flag, (FirstNode) obj);
    }
}

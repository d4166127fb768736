package unnamed;

import com.obsarex.im.chat.activity.GroupSendActivity;
import com.obsarex.im.chat.bean.ContactSelectVO;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Consumer that hands each ContactSelectVO, plus the set given at construction, to
 * GroupSendActivity.collectContactId.
 */
public final class ContactSelectConsumer implements Consumer {
    public final Set selectedSet;

    /**
     * The set is stored as given, not copied.
     */
    public ContactSelectConsumer(Set hashSet) {
        this.selectedSet = hashSet;
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        GroupSendActivity.collectContactId(this.selectedSet, (ContactSelectVO) obj);
    }
}

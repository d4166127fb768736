/*
 * Binds one ContactInviteNewActivity and one string at construction, so every accept call runs
 * filterGroupNodes against the same text. Only the element varies between calls.
 */
package unnamed;

import com.obsarex.imsdk.contact.activity.ContactInviteNewActivity;
import com.obsarex.imsdk.contact.bean.FirstNode;

import java.util.function.Consumer;

/**
 * Adapts a captured activity and string into a Consumer that passes each FirstNode to
 * ContactInviteNewActivity.filterGroupNodes.
 */
public final class ContactInviteAddConsumer implements Consumer {
    public final ContactInviteNewActivity activity;
    public final String text;

    public ContactInviteAddConsumer(ContactInviteNewActivity contactInviteNewActivity, String str) {
        this.activity = contactInviteNewActivity;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        // The raw Consumer type does not check elements, so a non-FirstNode element throws
        // ClassCastException here. A null element passes through to filterGroupNodes.
        this.activity.filterGroupNodes(this.text, (FirstNode) obj);
    }

    /**
     * Keeps the default chaining: for each element, the filterGroupNodes call runs first and the
     * given consumer second.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

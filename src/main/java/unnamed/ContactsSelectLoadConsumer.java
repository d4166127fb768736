/*
 * Binds one ContactsSelectActivity and one string at construction, so every accept call runs
 * filterChildrenByNames against the same text. Only the element varies between calls.
 */
package unnamed;

import com.obsarex.im.chat.activity.ContactsSelectActivity;
import com.obsarex.imsdk.contact.bean.FirstNode;

import java.util.function.Consumer;

/**
 * Adapts a captured activity and string into a Consumer that passes each FirstNode to
 * ContactsSelectActivity.filterChildrenByNames.
 */
public final class ContactsSelectLoadConsumer implements Consumer {
    public final ContactsSelectActivity activity;
    public final String text;

    public ContactsSelectLoadConsumer(ContactsSelectActivity contactsSelectActivity, String str) {
        this.activity = contactsSelectActivity;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        // The raw Consumer type does not check elements, so a non-FirstNode element throws
        // ClassCastException here. A null element passes through to filterChildrenByNames.
        this.activity.filterChildrenByNames(this.text, (FirstNode) obj);
    }

    /**
     * Keeps the default chaining: for each element, the filterChildrenByNames call runs first and
     * the given consumer second.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

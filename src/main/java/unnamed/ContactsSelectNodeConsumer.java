package unnamed;

import com.obsarex.im.chat.activity.ContactsSelectActivity;
import com.obsarex.imsdk.contact.bean.FirstNode;

import java.util.function.Consumer;

/**
 * Adapts a captured activity and string into a Consumer, so each FirstNode passed in is handed to
 * ContactsSelectActivity.filterChildrenByGroupName.
 */
public final class ContactsSelectNodeConsumer implements Consumer {
    public final ContactsSelectActivity activity;
    public final String text;

    public ContactsSelectNodeConsumer(ContactsSelectActivity contactsSelectActivity, String str) {
        this.activity = contactsSelectActivity;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        // The cast fails with ClassCastException if the element is not a FirstNode.
        this.activity.filterChildrenByGroupName(this.text, (FirstNode) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

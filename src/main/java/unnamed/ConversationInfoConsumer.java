/*
 * A Consumer that casts each object to ConversationInfoEx and passes it to
 * ConversationFragment.resetUnread. Any other type throws ClassCastException, and andThen chains
 * through the interface default.
 */
package unnamed;

import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;

import java.util.function.Consumer;

public final class ConversationInfoConsumer implements Consumer {
    @Override
    public final void accept(Object object) {
        ConversationFragment.resetUnread((ConversationInfoEx) object);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

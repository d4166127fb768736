package unnamed;

import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class ConversationInfoConsumer implements Consumer {
    @Override
    public final void accept(Object object) {
        ConversationFragment.resetConversationUnread((ConversationInfoEx) object);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

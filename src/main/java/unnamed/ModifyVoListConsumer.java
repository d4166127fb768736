/*
 * Consumer that casts each received item to ModifyVO and appends it to the bound list only when
 * isChecked is true.
 */
package unnamed;

import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter;

import java.util.List;
import java.util.function.Consumer;

/**
 * Binds a list that collects each checked ModifyVO (as NoticeTranslatePopup.onDismiss does).
 */
public final class ModifyVoListConsumer implements Consumer {
    /**
     * Shared with the caller, who reads the collected items in arrival order.
     */
    public final List items;

    public ModifyVoListConsumer(List list) {
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        TranslateModifyRvNoticeAdapter.ModifyVO vo = (TranslateModifyRvNoticeAdapter.ModifyVO) obj;
        // Unchecked items are dropped, and since the list is never searched, an item received
        // twice is added twice.
        if (vo.isChecked()) {
            this.items.add(vo);
        }
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

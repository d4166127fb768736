package unnamed;

import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.obsarex.im.chat.pop.NoticeTranslatePopup;

import j$.util.function.Consumer$_CC;

import java.util.List;
import java.util.function.Consumer;

/**
 * Binds a list that NoticeTranslatePopup.collectSelected updates with each ModifyVO.
 */
public final class ModifyVoListConsumer implements Consumer {
    public final List items;

    public ModifyVoListConsumer(List list) {
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        // Input other than a ModifyVO throws ClassCastException.
        NoticeTranslatePopup.collectSelected(this.items, (TranslateModifyRvNoticeAdapter.ModifyVO) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}

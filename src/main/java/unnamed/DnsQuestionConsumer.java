package unnamed;

import com.dradario.network.entity.CfDNSEntity;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adapts CfDNSEntity.addAnswersForQuestion to a Consumer, so each question is handed over together
 * with the entity and the shared result list.
 */
public final class DnsQuestionConsumer implements Consumer {
    public final CfDNSEntity entity;
    public final List result;

    public DnsQuestionConsumer(CfDNSEntity entity, List result) {
        this.entity = entity;
        this.result = result;
    }

    @Override
    public final void accept(Object obj) {
        CfDNSEntity.addAnswersForQuestion(this.entity, this.result, (CfDNSEntity.CfDNSQuestion) obj);
    }
}

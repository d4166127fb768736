package unnamed;

import com.dradario.network.entity.CfDNSEntity;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adapts CfDNSEntity.addMatchingAnswerData to a Consumer so each answer can be handed over together with
 * the fixed question and the shared answers list.
 */
public final class DnsAnswerConsumer implements Consumer {
    public final CfDNSEntity.CfDNSQuestion question;
    public final List answers;

    public DnsAnswerConsumer(CfDNSEntity.CfDNSQuestion question, List answers) {
        this.question = question;
        this.answers = answers;
    }

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException for any element that is not a CfDNSAnswer.
        CfDNSEntity.addMatchingAnswerData(this.question, this.answers, (CfDNSEntity.CfDNSAnswer) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}

package unnamed;

import com.dradario.network.util.DomainConvertToIpUtil;

import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Hands each Future to DomainConvertToIpUtil.cancelPendingFuture; elements that are not a
 * Future throw ClassCastException.
 */
public final class CancelOtherFutures implements Consumer {
    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        DomainConvertToIpUtil.cancelPendingFuture((Future) obj);
    }
}

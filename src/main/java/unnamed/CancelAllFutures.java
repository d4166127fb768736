package unnamed;

import com.dradario.network.util.DomainConvertToIpUtil;

import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Hands each Future to DomainConvertToIpUtil.cancelFuture; elements of other types throw
 * ClassCastException.
 */
public final class CancelAllFutures implements Consumer {
    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        DomainConvertToIpUtil.cancelFuture((Future) obj);
    }
}

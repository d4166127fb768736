package unnamed;

import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.race.RaceWithTcp;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate that keeps only endpoints RaceWithTcp reports as usable.
 */
public final class RaceEndpointFilter
        implements Predicate {

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object endpoint) {
        // Throws ClassCastException for anything that is not an
        // IMServerListEntity.IMServerEndpoint.
        return RaceWithTcp.isEndpointUsable((IMServerListEntity.IMServerEndpoint) endpoint);
    }
}

/*
 * Stateless Predicate that casts each element to IMServerListEntity.IMServerEndpoint and defers to
 * RaceWithTcp.isEndpointUsable.
 */
package unnamed;

import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.race.RaceWithTcp;

import java.util.function.Predicate;

public final class RaceEndpointFilter
        implements Predicate {

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object endpoint) {
        // A non-endpoint element throws ClassCastException before the usability check.
        return RaceWithTcp.isEndpointUsable((IMServerListEntity.IMServerEndpoint) endpoint);
    }
}

/*
 * Predicate over server endpoints that keeps those RaceWithTcp.isEndpointActive accepts. Its and,
 * negate and or overrides use the interface defaults.
 */
package unnamed;

import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.race.RaceWithTcp;

import java.util.function.Predicate;

public final class EndpointRaceFilter implements Predicate {
    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // An argument that is not an endpoint throws ClassCastException at the cast, before the
        // check runs.
        return RaceWithTcp.isEndpointActive((IMServerListEntity.IMServerEndpoint) obj);
    }
}

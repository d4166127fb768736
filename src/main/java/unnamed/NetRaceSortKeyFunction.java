package unnamed;

import com.dradario.network.entity.NetRaceEntity;

import java.util.function.Function;

/**
 * Group key of a race entity: its sort value.
 */
public final class NetRaceSortKeyFunction implements Function<NetRaceEntity, Integer> {
    @Override
    public final Integer apply(NetRaceEntity entity) {
        return entity.getSort();
    }
}

package unnamed;

import com.dradario.network.entity.NetRaceEntity;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Maps a sort-key group of race entities to its list.
 */
public final class NetRaceGroupToListFunction implements Function<Map.Entry<Integer, List<NetRaceEntity>>, List<NetRaceEntity>> {
    @Override
    public final List<NetRaceEntity> apply(Map.Entry<Integer, List<NetRaceEntity>> group) {
        return group.getValue();
    }
}

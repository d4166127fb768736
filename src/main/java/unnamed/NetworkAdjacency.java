package unnamed;

import com.google.common.graph.Network;

/**
 * Static bridge that forwards a node lookup to the network's successors.
 */
public final class NetworkAdjacency {
    public static Iterable adjacentNodes(Network network, Object obj) {
        return network.successors(obj);
    }
}

package unnamed;

import com.google.common.graph.Graph;

/**
 * Static bridge that forwards a node lookup to the graph's successors.
 */
public final class GraphAdjacency {
    public static Iterable adjacentNodes(Graph graph, Object obj) {
        return graph.successors(obj);
    }
}

package unnamed;

import com.google.common.graph.ValueGraph;

/**
 * Static helper that passes a node on to graph.successors.
 */
public final class ValueGraphHelper {
    public static Iterable successors(ValueGraph graph, Object node) {
        return graph.successors(node);
    }
}

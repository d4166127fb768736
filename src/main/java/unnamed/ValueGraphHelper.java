package unnamed;

import com.google.common.graph.ValueGraph;

/**
 * Static helper that passes a node on to graph.a_4.
 */
public final class ValueGraphHelper {
    public static Iterable successors(ValueGraph graph, Object node) {
        return graph.a_4(node);
    }
}

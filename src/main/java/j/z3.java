/*
 * B3 subclass that also implements j$.util.G. a() rebuilds a z3 over a G with new slice and origin
 * bounds, and b() supplies a fresh F0(1). Both Consumer traversals delegate to helpers in
 * j$.util.b.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;

final class z3 extends B3 implements j$.util.G {
    @Override // j$.util.stream.B3
    protected final Spliterator a(Spliterator spliterator, long sliceOrigin, long sliceFence, long originOrigin, long originFence) {
        // Passing a spliterator that is not a j$.util.G throws ClassCastException here.
        j$.util.G g = (j$.util.G) spliterator;
        return new z3(g, sliceOrigin, sliceFence, originOrigin, originFence);
    }

    @Override // j$.util.stream.B3
    protected final Object b() {
        return new F0(1);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.b.b(this, consumer);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.b.i(this, consumer);
    }

    public z3(j$.util.M spliterator, long skip, long limit) {
        super(spliterator, skip, limit);
    }

    public z3(Spliterator spliterator, long sliceOrigin, long sliceFence, long originOrigin, long originFence) {
        super(spliterator, sliceOrigin, sliceFence, originOrigin, originFence);
    }
}

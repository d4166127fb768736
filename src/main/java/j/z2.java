/*
 * Parallel CountedCompleter task that gathers a stream slice bounded by l and m into a K0. a()
 * fills a builder from j.N over one spliterator. onCompletion joins the two children's results
 * with y0.I and, at a d() task, cuts the joined result with i(l, size, k). Each task records its
 * subtree count in n and marks it final in o. k(upTo) sums those counts so onCompletion can call
 * i() early.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.concurrent.CountedCompleter;
import java.util.function.IntFunction;

final class z2 extends c {
    // number of elements produced by this task's subtree
    private long n;
    // set once n holds the final count of this subtree
    private volatile boolean o;
    // pipeline helper that collects the elements
    private final b j;
    // array generator for the result node
    private final IntFunction k;
    // number of elements to skip
    private final long l;
    // number of elements to keep after skipping, negative for no limit
    private final long m;

    z2(b helper, b pipeline, Spliterator spliterator, IntFunction generator, long skip, long limit) {
        super(pipeline, spliterator);
        this.j = helper;
        this.k = generator;
        this.l = skip;
        this.m = limit;
    }

    /**
     * Children built through e() get the same j, k, l and m as the task that split them.
     */
    z2(z2 parent, Spliterator spliterator) {
        super(parent, spliterator);
        this.j = parent.j;
        this.k = parent.k;
        this.l = parent.l;
        this.m = parent.m;
    }

    // Counts the elements of this subtree, stopping early once upTo is reached
    private long k(long upTo) {
        if (this.o) {
            return this.n;
        }
        z2 left = (z2) this.d;
        z2 right = (z2) this.e_2;
        // Without both children, n is returned as it stands; it stays 0 until a() or onCompletion
        // assigns it.
        if (left == null || right == null) {
            return this.n;
        }
        long leftCount = left.k(upTo);
        // The right side is counted only while the left is below upTo: with upTo 10 and a left
        // count of 12, 12 is returned and the right side is never walked.
        return leftCount < upTo ? leftCount + right.k(upTo) : leftCount;
    }

    @Override // j$.util.stream.c
    protected final Object a() {
        K0 result;
        long size = -1;
        // At a d() task all of b is copied in one pass, and n and o are left unset.
        if (d()) {
            Spliterator spl = this.b;
            if (d3.SIZED.v(this.j.c)) {
                size = this.j.F(spl);
            }
            C0 sb = this.j.N(size, this.k);
            p2 opWrapSink = this.j.R(this.a.J(), sb);
            b stage = this.a;
            p2 wrapAndCopyInto = stage.W(opWrapSink);
            stage.A(spl, wrapAndCopyInto);
            result = sb.a_4();
        } else {
            C0 sb2 = this.j.N(-1L, this.k);
            // With l at 0 the elements go through the R-wrapped sink as in the branch above; any
            // other l hands b to V instead.
            if (this.l == 0) {
                p2 opWrapSink2 = this.j.R(this.a.J(), sb2);
                b stage2 = this.a;
                p2 wrapAndCopyInto2 = stage2.W(opWrapSink2);
                stage2.A(this.b, wrapAndCopyInto2);
            } else {
                this.a.V(this.b, sb2);
            }
            result = sb2.a_4();
            // n is written before the volatile o, so a reader that sees o set also sees the final
            // n.
            this.n = result.count();
            this.o = true;
            this.b = null;
        }
        return result;
    }

    @Override // j$.util.stream.c
    protected final e e(Spliterator spliterator) {
        return new z2(this, spliterator);
    }

    @Override // j$.util.stream.c
    protected final void h() {
        this.i = true;
        if (this.o) {
            f(y0.K(this.j.H()));
        }
    }

    @Override // j$.util.stream.c
    protected final Object j() {
        return y0.K(this.j.H());
    }

    @Override // j$.util.stream.c, java.util.concurrent.CountedCompleter
    public final void onCompletion(CountedCompleter caller) {
        K0 result;
        if (this.d != null) {
            this.n = ((z2) this.d).n + ((z2) this.e_2).n;
            // When i is set, the children's sum is discarded, n becomes 0 and the result is
            // y0.K(j.H()).
            if (this.i) {
                this.n = 0L;
                result = y0.K(this.j.H());
            } else if (this.n == 0) {
                result = y0.K(this.j.H());
            } else if (((z2) this.d).n == 0) {
                result = (K0) ((z2) this.e_2).c();
            } else {
                result = y0.I(this.j.H(), (K0) ((z2) this.d).c(), (K0) ((z2) this.e_2).c());
            }
            if (d()) {
                // With m >= 0 the cut ends at min(count, l + m): l 2, m 3 and count 10 give 5. A
                // negative m uses n instead.
                long size = this.m >= 0 ? Math.min(result.count(), this.l + this.m) : this.n;
                result = result.i(this.l, size, this.k);
            }
            f(result);
            this.o = true;
        }
        // This runs only off a d() task and only with m >= 0. If this subtree, plus every left
        // sibling on the way up, reaches l + m, i() is called.
        if (this.m >= 0 && !d()) {
            long target = this.l + this.m;
            long seen = this.o ? this.n : k(target);
            if (seen >= target) {
                i();
            } else {
                z2 parent = (z2) getCompleter();
                z2 node = this;
                while (true) {
                    if (parent != null) {
                        // Left siblings count only when this branch is the parent's e_2: own 2
                        // plus a sibling of 4 gives 6, which meets a target of 5 and ends the
                        // climb.
                        if (node == parent.e_2 && parent.d != null) {
                            seen += ((z2) parent.d).k(target);
                            if (seen >= target) {
                                break;
                            }
                        }
                        node = parent;
                        parent = (z2) parent.getCompleter();
                    } else {
                        break;
                    }
                }
                if (seen >= target) {
                    i();
                }
            }
        }
        super.onCompletion(caller);
    }
}

/*
 * Static range helpers, each forwarding its arguments unchanged to the same-named method of
 * RangesKt___RangesKt, which this class extends, and returning that result.
 */
package kotlin.ranges;

public final class RangesKt extends RangesKt___RangesKt {
    /**
     * Private sole constructor, so the class is used only through its statics.
     */
    private RangesKt() {
    }

    public static int a(int i, int j) {
        return RangesKt___RangesKt.a(i, j);
    }

    public static int b(int i, int j) {
        return RangesKt___RangesKt.b(i, j);
    }

    public static long c(long x, long y) {
        return RangesKt___RangesKt.c(x, y);
    }

    public static int d(int i, int j, int k) {
        return RangesKt___RangesKt.d(i, j, k);
    }

    public static long e(long x, long y, long z) {
        return RangesKt___RangesKt.e(x, y, z);
    }

    public static IntProgression f(int i, int j) {
        return RangesKt___RangesKt.f(i, j);
    }

    public static IntRange g(int i, int j) {
        return RangesKt___RangesKt.g(i, j);
    }
}

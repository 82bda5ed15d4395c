/*
 * Static map helpers that each forward their arguments unchanged to the same-named method of
 * MapsKt__MapsJVMKt or MapsKt__MapsKt and return its result. They add no state or checks of their
 * own.
 */
package kotlin.collections;

import java.util.Map;

import kotlin.Pair;

public final class MapsKt extends MapsKt___MapsKt {
    /**
     * Private sole constructor, so the class is reached only through its statics.
     */
    private MapsKt() {
    }

    /**
     * b, c and d go to MapsKt__MapsJVMKt, and d takes and returns a plain int.
     */
    public static Map b(Map map) {
        return MapsKt__MapsJVMKt.b(map);
    }

    public static Map c() {
        return MapsKt__MapsJVMKt.c();
    }

    public static int d(int i) {
        return MapsKt__MapsJVMKt.d(i);
    }

    /**
     * g through r go to MapsKt__MapsKt.
     */
    public static Map g() {
        return MapsKt__MapsKt.g();
    }

    public static Object h(Map map, Object obj) {
        return MapsKt__MapsKt.h(map, obj);
    }

    public static Map i(Pair... pairs) {
        return MapsKt__MapsKt.i(pairs);
    }

    public static Map j(Pair... pairs) {
        return MapsKt__MapsKt.j(pairs);
    }

    public static Map n(Iterable iterable) {
        return MapsKt__MapsKt.n(iterable);
    }

    public static Map p(Map map) {
        return MapsKt__MapsKt.p(map);
    }

    public static Map r(Map map) {
        return MapsKt__MapsKt.r(map);
    }
}

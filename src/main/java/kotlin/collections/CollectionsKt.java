/*
 * Static collection helpers that each hand their arguments, unchanged and in order, to the
 * same-named static method of one of several backing classes. Each returns what that method
 * returns, or nothing where it is void. The class keeps no state and adds no checks. Empty, null
 * or failing input therefore behaves exactly as the target method defines. The backing class
 * depends only on the method name, as noted where each group starts.
 */
package kotlin.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * Private and the only constructor, so no instance can exist.
     */
    private CollectionsKt() {
    }

    /**
     * B through P, and later u, v and z, go to CollectionsKt___CollectionsKt, the class this one
     * extends.
     */
    public static String B(Iterable iterable, CharSequence first, CharSequence second, CharSequence third, int i, CharSequence fourth, Function1 function, int j, Object obj) {
        return CollectionsKt___CollectionsKt.B(iterable, first, second, third, i, fourth, function, j, obj);
    }

    public static Object C(List list) {
        return CollectionsKt___CollectionsKt.C(list);
    }

    public static Comparable D(Iterable iterable) {
        return CollectionsKt___CollectionsKt.D(iterable);
    }

    public static List E(Collection collection, Iterable iterable) {
        return CollectionsKt___CollectionsKt.E(collection, iterable);
    }

    public static Object F(Iterable iterable) {
        return CollectionsKt___CollectionsKt.F(iterable);
    }

    public static List H(Iterable iterable) {
        return CollectionsKt___CollectionsKt.H(iterable);
    }

    public static List I(Iterable iterable, Comparator comparator) {
        return CollectionsKt___CollectionsKt.I(iterable, comparator);
    }

    public static int[] K(Collection collection) {
        return CollectionsKt___CollectionsKt.K(collection);
    }

    public static List L(Iterable iterable) {
        return CollectionsKt___CollectionsKt.L(iterable);
    }

    public static Set O(Iterable iterable) {
        return CollectionsKt___CollectionsKt.O(iterable);
    }

    public static List P(Iterable iterable, Iterable other) {
        return CollectionsKt___CollectionsKt.P(iterable, other);
    }

    /**
     * a, c, d and e go to CollectionsKt__CollectionsJVMKt, and e keeps its int-first parameter
     * order when forwarding.
     */
    public static List a(List list) {
        return CollectionsKt__CollectionsJVMKt.a(list);
    }

    public static List c() {
        return CollectionsKt__CollectionsJVMKt.c();
    }

    public static List d(Object obj) {
        return CollectionsKt__CollectionsJVMKt.d(obj);
    }

    public static Object[] e(int i, Object[] array) {
        return CollectionsKt__CollectionsJVMKt.e(i, array);
    }

    /**
     * h through o go to CollectionsKt__CollectionsKt, and h passes its trailing ints and Object
     * through untouched.
     */
    public static int h(List list, Comparable comparable, int i, int j, int k, Object obj) {
        return CollectionsKt__CollectionsKt.h(list, comparable, i, j, k, obj);
    }

    public static List i() {
        return CollectionsKt__CollectionsKt.i();
    }

    public static int j(List list) {
        return CollectionsKt__CollectionsKt.j(list);
    }

    public static List k(Object... values) {
        return CollectionsKt__CollectionsKt.k(values);
    }

    public static List l(Object... values) {
        return CollectionsKt__CollectionsKt.l(values);
    }

    /**
     * Takes and returns nothing, so a call has an effect only through what the target method does.
     */
    public static void o() {
        CollectionsKt__CollectionsKt.o();
    }

    /**
     * Only p goes to CollectionsKt__IterablesKt.
     */
    public static int p(Iterable iterable, int i) {
        return CollectionsKt__IterablesKt.p(iterable, i);
    }

    /**
     * q alone goes to CollectionsKt__MutableCollectionsJVMKt and returns nothing.
     */
    public static void q(List list) {
        CollectionsKt__MutableCollectionsJVMKt.q(list);
    }

    /**
     * s and t go to CollectionsKt__MutableCollectionsKt.
     */
    public static boolean s(Collection collection, Iterable iterable) {
        return CollectionsKt__MutableCollectionsKt.s(collection, iterable);
    }

    public static Object t(List list) {
        return CollectionsKt__MutableCollectionsKt.t(list);
    }

    public static boolean u(Iterable iterable, Object obj) {
        return CollectionsKt___CollectionsKt.u(iterable, obj);
    }

    public static List v(Iterable iterable) {
        return CollectionsKt___CollectionsKt.v(iterable);
    }

    /**
     * Unlike B, which returns a String, z takes an Appendable and returns one. It passes the
     * caller's target on to the backing method along with the remaining arguments.
     */
    public static Appendable z(Iterable iterable, Appendable appendable, CharSequence first, CharSequence second, CharSequence third, int i, CharSequence fourth, Function1 function, int j, Object obj) {
        return CollectionsKt___CollectionsKt.z(iterable, appendable, first, second, third, i, fourth, function, j, obj);
    }
}

/*
 * Static array helpers that each pass their arguments, unchanged and in the same order, to the
 * same-named static method of ArraysKt___ArraysKt or ArraysKt___ArraysJvmKt, and return whatever
 * that method returns. No method adds checks, defaults or state of its own. Null arrays,
 * out-of-range indices and thrown exceptions therefore behave exactly as the target method makes
 * them. The class extends ArraysKt___ArraysKt and cannot be instantiated.
 */
package kotlin.collections;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ArraysKt extends ArraysKt___ArraysKt {
    /**
     * Private and the only constructor, so the class is used only through its static methods.
     */
    private ArraysKt() {
    }

    public static Object A(Object[] array) {
        return ArraysKt___ArraysKt.A(array);
    }

    public static List B(Object[] array) {
        return ArraysKt___ArraysKt.B(array);
    }

    public static List C(Object[] array) {
        return ArraysKt___ArraysKt.C(array);
    }

    /**
     * The methods c through j route to ArraysKt___ArraysJvmKt, and the others use
     * ArraysKt___ArraysKt.
     */
    public static List c(Object[] array) {
        return ArraysKt___ArraysJvmKt.c(array);
    }

    public static byte[] d(byte[] array, byte[] other, int i, int j, int k) {
        return ArraysKt___ArraysJvmKt.d(array, other, i, j, k);
    }

    public static Object[] e(Object[] array, Object[] other, int i, int j, int k) {
        return ArraysKt___ArraysJvmKt.e(array, other, i, j, k);
    }

    public static byte[] f(byte[] array, byte[] other, int i, int j, int k, int n, Object obj) {
        return ArraysKt___ArraysJvmKt.f(array, other, i, j, k, n, obj);
    }

    public static byte[] h(byte[] array, int i, int j) {
        return ArraysKt___ArraysJvmKt.h(array, i, j);
    }

    public static Object[] i(Object[] array, int i, int j) {
        return ArraysKt___ArraysJvmKt.i(array, i, j);
    }

    public static void j(int[] array, int i, int j, int k) {
        ArraysKt___ArraysJvmKt.j(array, i, j, k);
    }

    public static List o(Object[] array) {
        return ArraysKt___ArraysKt.o(array);
    }

    public static Object r(Object[] array, int i) {
        return ArraysKt___ArraysKt.r(array, i);
    }

    /**
     * All nine parameters are forwarded as they come, including the trailing int and Object, which
     * this wrapper never reads.
     */
    public static String x(byte[] array, CharSequence first, CharSequence second, CharSequence third, int i, CharSequence fourth, Function1 function, int j, Object obj) {
        return ArraysKt___ArraysKt.x(array, first, second, third, i, fourth, function, j, obj);
    }

    /**
     * Unlike its byte[] counterpart x, y declares IOException, so its callers must catch or
     * declare it.
     */
    public static String y(Object[] array, CharSequence first, CharSequence second, CharSequence third, int i, CharSequence fourth, Function1 function, int j, Object obj) throws IOException {
        return ArraysKt___ArraysKt.y(array, first, second, third, i, fourth, function, j, obj);
    }

    public static char z(char[] chars) {
        return ArraysKt___ArraysKt.z(chars);
    }
}

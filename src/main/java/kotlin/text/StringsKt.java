/*
 * Static text helpers that each forward their arguments, unchanged and in order, to the same-named
 * static method of one of several StringsKt backing classes and return its result. Of these
 * methods, a is the only void one. No wrapper reads its flag, int or Object arguments or adds
 * checks. Null or out-of-range input therefore behaves exactly as the target method defines. The
 * backing class is noted where each group starts.
 */
package kotlin.text;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class StringsKt extends StringsKt___StringsKt {
    /**
     * Private sole constructor, so StringsKt is never instantiated.
     */
    private StringsKt() {
    }

    /**
     * A, O, T, d0, e0, f0, g0, h0 and z go to StringsKt__StringsKt.
     */
    public static boolean A(CharSequence text, CharSequence other, boolean flag, int i, Object obj) {
        return StringsKt__StringsKt.A(text, other, flag, i, obj);
    }

    public static int O(CharSequence text, String str, int i, boolean flag, int j, Object obj) {
        return StringsKt__StringsKt.O(text, str, i, flag, j, obj);
    }

    public static String T(String str, int i, char c) {
        return StringsKt__StringsKt.T(str, i, c);
    }

    /**
     * The only method here that declares IOException, passed up from StringsKt__AppendableKt; it
     * returns nothing.
     */
    public static void a(Appendable appendable, Object obj, Function1 function) throws IOException {
        StringsKt__AppendableKt.a(appendable, obj, function);
    }

    public static String d0(String str, char c, String other, int i, Object obj) {
        return StringsKt__StringsKt.d0(str, c, other, i, obj);
    }

    /**
     * e alone goes to StringsKt__IndentKt.
     */
    public static String e(String str) {
        return StringsKt__IndentKt.e(str);
    }

    public static String e0(String str, String first, String second, int i, Object obj) {
        return StringsKt__StringsKt.e0(str, first, second, i, obj);
    }

    /**
     * f alone goes to StringsKt__StringNumberConversionsKt, and it returns a boxed Long rather
     * than a primitive.
     */
    public static Long f(String str) {
        return StringsKt__StringNumberConversionsKt.f(str);
    }

    public static String f0(String str, char c, String other) {
        return StringsKt__StringsKt.f0(str, c, other);
    }

    public static String g0(String str, char c, String other, int i, Object obj) {
        return StringsKt__StringsKt.g0(str, c, other, i, obj);
    }

    /**
     * h, i, j, k, l, m, n, o, s, t and v go to StringsKt__StringsJVMKt.
     */
    public static String h(char[] chars) {
        return StringsKt__StringsJVMKt.h(chars);
    }

    public static CharSequence h0(CharSequence text) {
        return StringsKt__StringsKt.h0(text);
    }

    public static String i(char[] chars, int i, int j) {
        return StringsKt__StringsJVMKt.i(chars, i, j);
    }

    public static String j(byte[] bytes) {
        return StringsKt__StringsJVMKt.j(bytes);
    }

    /**
     * j0 goes to StringsKt___StringsKt, the superclass, not to StringsKt__StringsKt like h0 next
     * to it.
     */
    public static char j0(CharSequence text) {
        return StringsKt___StringsKt.j0(text);
    }

    public static byte[] k(String str) {
        return StringsKt__StringsJVMKt.k(str);
    }

    public static boolean l(String str, String other, boolean flag) {
        return StringsKt__StringsJVMKt.l(str, other, flag);
    }

    public static boolean m(String str, String other, boolean flag, int i, Object obj) {
        return StringsKt__StringsJVMKt.m(str, other, flag, i, obj);
    }

    public static boolean n(String str, String other, boolean flag) {
        return StringsKt__StringsJVMKt.n(str, other, flag);
    }

    public static boolean o(CharSequence text) {
        return StringsKt__StringsJVMKt.o(text);
    }

    public static String s(String str, char c, char d, boolean flag, int i, Object obj) {
        return StringsKt__StringsJVMKt.s(str, c, d, flag, i, obj);
    }

    public static String t(String str, String first, String second, boolean flag, int i, Object obj) {
        return StringsKt__StringsJVMKt.t(str, first, second, flag, i, obj);
    }

    public static boolean v(String str, String other, boolean flag, int i, Object obj) {
        return StringsKt__StringsJVMKt.v(str, other, flag, i, obj);
    }

    public static boolean z(CharSequence text, char c, boolean flag, int i, Object obj) {
        return StringsKt__StringsKt.z(text, c, flag, i, obj);
    }
}

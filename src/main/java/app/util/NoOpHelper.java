/*
 * Three static methods with empty bodies, and a check that reports false.
 */
package app.util;

public class NoOpHelper {
    public static void doNothing() {
        // intentional no-op
    }

    public static void loadAd() {
    }

    public static void showAd() {
    }

    public static boolean isDisabled() {
        return false;
    }
}

package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served), keeping the callers'
 * obfuscated names. Every load here ends in no fill.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** [getMessage] */
    public String c() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /** [getCode] */
    public int a() {
        return code;
    }

    /**
     * Reports a load that found no ad, posted on the main looper as the SDK delivers its callbacks.
     */
    public static void noFill(Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }
}

package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' AdSize (the SDK is not served), keeping the callers' obfuscated
 * names: a banner's width and height in dp.
 */
public class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** [getCurrentOrientationAnchoredAdaptiveBannerAdSize]: the given width, standard height. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }

    /** [getWidth] */
    public int d() {
        return width;
    }

    /** [getHeight] */
    public int b() {
        return height;
    }

    /** [isAutoHeight] */
    public boolean f() {
        return height == -2;
    }

    /** [isFullWidth] */
    public boolean h() {
        return width == -1;
    }
}

package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for Google Mobile Ads' NativeAd (the SDK is not served), keeping the callers'
 * obfuscated names. Loads report no fill, so no instance is ever made.
 */
public abstract class NativeAd {
    /** [destroy] */
    public abstract void a();

    /** [getAdvertiser] */
    public abstract String b();

    /** [getBody] */
    public abstract String c();

    /** [getCallToAction] */
    public abstract String d();

    /** [getIcon] */
    public abstract Image f();

    /** [getMediaContent] */
    public abstract MediaContent g();

    /** [getPrice] */
    public abstract String h();

    /** [getStarRating] */
    public abstract Double j();

    /** [getStore] */
    public abstract String k();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        /** [getDrawable] */
        public abstract Drawable a();
    }
}

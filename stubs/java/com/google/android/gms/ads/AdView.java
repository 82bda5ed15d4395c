package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner AdView (the SDK is not served), keeping the callers'
 * obfuscated names. It is a real, empty View; a load reports no fill to its listener.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always ends in no fill here, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            LoadAdError.noFill(adListener::onAdFailedToLoad);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    /** [pause] */
    public void c() {
        pause();
    }

    /** [resume] */
    public void d() {
        resume();
    }

    public void destroy() {
        removeAllViews();
    }
}

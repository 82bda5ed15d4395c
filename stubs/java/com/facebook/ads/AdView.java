package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook Audience Network's banner AdView (the SDK is not served): a real, empty
 * View. Nothing is fetched, so it never loads and never expires.
 */
public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public Ad.LoadConfig<AdListener> buildLoadAdConfig() {
        return new Ad.LoadConfig<>();
    }

    public void destroy() {
        removeAllViews();
    }
}

/*
 * Plain holder grouping ad unit ids, ad feature flags and per-screen ad-disabling settings.
 */
package com.tordavan.viewer.common.modals;

import com.tordavan.viewer.common.utils.ads.AdUnitIds;

public class AdConfig {
    public AdUnitIds adUnitIds;
    public Flags flags;
    public DisableAdsScreen disableAdsScreen;
}

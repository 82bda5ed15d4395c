/*
 * Starts the Audience Network SDK when it has not been started yet. It registers a new instance of
 * this class as the init listener, which only logs the result message.
 */
package com.tordavan.viewer.common.utils.ads;

import android.content.Context;

import com.tordavan.viewer.common.utils.LogUtil;
import com.facebook.ads.AudienceNetworkAds;

public class FbInitializeHelper implements AudienceNetworkAds.InitListener {

    public static void initialize(final Context context) {
        // If the SDK already reports itself initialized, the call does nothing, so repeated calls
        // are harmless.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FbInitializeHelper())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // The result message is logged at debug level; no other action depends on it.
        LogUtil.logDebug("FBAudienceNetwork", result.getMessage());
    }
}

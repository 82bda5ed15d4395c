/*
 * Two static helpers that ask a RewardedInterstitialAdApi for its load-config and show-config
 * builders. They return the builders as received; the API object does the building and the helpers
 * keep nothing.
 */
package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

public abstract class RewardedInterstitialAdConfigs {
    public static com.facebook.ads.Ad.LoadConfigBuilder buildLoadConfig(RewardedInterstitialAdApi rewardedInterstitialAdApi) {
        return rewardedInterstitialAdApi.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedInterstitialAdApi rewardedInterstitialAdApi) {
        return rewardedInterstitialAdApi.buildShowAdConfig();
    }
}

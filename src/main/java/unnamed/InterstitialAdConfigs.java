/*
 * Hands back the load-config and show-config builders obtained from an InterstitialAdApi, one
 * delegating call each, with no state kept here.
 */
package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public abstract class InterstitialAdConfigs {
  public static com.facebook.ads.Ad.LoadConfigBuilder createLoadAdConfigBuilder(InterstitialAdApi interstitialAdApi) {
    return interstitialAdApi.buildLoadAdConfig_2();
  }

  public static FullScreenAd.ShowConfigBuilder createShowAdConfigBuilder(InterstitialAdApi interstitialAdApi) {
    return interstitialAdApi.buildShowAdConfig_2();
  }
}

package com.tordavan.viewer.common.utils.ads;

/**
 * AdMob unit ids from the realtime config, filled by Gson. Each id defaults to the placeholder the
 * ad helpers fall back to, so a missing key keeps it.
 */
public class AdUnitIds {
    /**
     * Field names must match the json keys. Gson keeps these initial values because the class has
     * a no-argument constructor.
     */
    public String splashBan = "mvIg96L";
    public String splashOs = "mvIg96L";
    public String banBot = "mvIg96L";
    public String banOs = "mvIg96L";
    public String intAckOpen = "mvIg96L";
    public String intFileCon = "mvIg96L";
    public String openAdId = "mvIg96L";
    public String rewardVideoId = "mvIg96L";
    public String nativeAdId = "mvIg96L";
}

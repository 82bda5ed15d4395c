/*
 * Creates a route discovery preference builder from preferred features and whether to scan
 * actively, in that order.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public abstract class RouteDiscoveryPreferenceFactory {
    public static RouteDiscoveryPreference.Builder newBuilder(List<String> preferredFeatures, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
    }
}

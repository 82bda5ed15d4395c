package standin.shadows;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's NetworkInfo has no type name, while a device's names its network type ("WIFI",
 * "MOBILE"), which NetworkUtil reads. Everything else is Robolectric's own shadow.
 */
@Implements(NetworkInfo.class)
public class ShadowNetworkInfo extends org.robolectric.shadows.ShadowNetworkInfo {

    /**
     * Derived from getType() on each call, while Android returns the name stored at construction.
     */
    @Implementation
    protected String getTypeName() {
        return ConnectivityManager.getNetworkTypeName(getType());
    }
}

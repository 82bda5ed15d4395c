/*
 * Writes a color mode into the given Configuration, changing that instance in place.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class ConfigurationHelper {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}

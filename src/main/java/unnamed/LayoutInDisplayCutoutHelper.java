/*
 * Writes the display-cutout layout mode into the given window layout params, changing that
 * instance in place.
 */
package unnamed;

import android.view.WindowManager;

public abstract class LayoutInDisplayCutoutHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}

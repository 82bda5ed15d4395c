/*
 * Starts a PrecomputedText.Params builder from the given text paint and configures nothing else.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextParams {

  public static PrecomputedText.Params.Builder newBuilder(TextPaint textPaint) {
    return new PrecomputedText.Params.Builder(textPaint);
  }
}

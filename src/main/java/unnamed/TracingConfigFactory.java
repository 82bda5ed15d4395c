package unnamed;

import android.webkit.TracingConfig;

/**
 * Factory for {@link TracingConfig} builders.
 */
public abstract class TracingConfigFactory {

  /**
   * Returns a new builder on every call; no configuration is applied here.
   */
  public static TracingConfig.Builder newTracingConfigBuilder() {
    return new TracingConfig.Builder();
  }
}

/*
 * Passes the clip data and integer source straight into a ContentInfo.Builder constructor, so each
 * call returns a separate builder.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Factory methods for {@link ContentInfo} builders.
 */
public abstract class ContentInfoFactory {

  public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
    return new ContentInfo.Builder(clipData, source);
  }
}

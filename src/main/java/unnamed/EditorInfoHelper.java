/*
 * Sets the MIME types an editor accepts by storing the passed array reference itself.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}

/*
 * Callbacks for a file check: success with a download Uri, failure with an exception, and
 * completion.
 */
package com.tordavan.viewer.common.listeners;

import android.net.Uri;

public interface FirebaseFileCheckListener {
    void onSuccess(Uri downloadUrl);

    void onFailure(Exception exception);

    void onComplete();
}

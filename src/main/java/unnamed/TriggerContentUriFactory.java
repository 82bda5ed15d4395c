/*
 * Builds a JobInfo content-uri trigger from a uri and flags, passed in that order.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.Uri;

public abstract class TriggerContentUriFactory {
    public static JobInfo.TriggerContentUri newTrigger(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }
}

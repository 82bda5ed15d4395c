/*
 * Both references are fixed at construction. The later call therefore uses the fragment and uri
 * captured when the task was built, not ones chosen at run time.
 */
package unnamed;

import android.net.Uri;

import com.tordavan.viewer.framework.view.fragments.AllDocsFragment;

/**
 * Hands the given uri to AllDocsFragment when run.
 */
public final class AllDocsFragmentRefreshTask implements Runnable {
    public final AllDocsFragment fragment;
    public final Uri uri;

    public AllDocsFragmentRefreshTask(AllDocsFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The fragment is passed as an argument to a static method rather than being called
        // directly.
        AllDocsFragment.loadUri(fragment, uri);
    }
}

/*
 * RxJava Consumer that pairs each emitted File with a uri fixed at construction. Both go, with the
 * stored AllDocFragStorageChanges, to the static handleFileSaved. The same uri is sent with every
 * file, and a non-File item throws ClassCastException.
 */
package unnamed;

import android.net.Uri;

import com.tordavan.viewer.storagechanges.AllDocFragStorageChanges;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Forwards a received file, together with its uri, to AllDocFragStorageChanges.
 */
public final class StorageChangesFileConsumer implements Consumer {
    public final AllDocFragStorageChanges storageChanges;
    public final Uri uri;

    public StorageChangesFileConsumer(AllDocFragStorageChanges storageChanges, Uri uri) {
        this.storageChanges = storageChanges;
        this.uri = uri;
    }

    @Override
    public void accept(Object file) {
        AllDocFragStorageChanges.handleFileSaved(storageChanges, uri, (File) file);
    }
}

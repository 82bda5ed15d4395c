/*
 * RxJava Consumer that casts each received item to Throwable. It hands the item, with the stored
 * AllDocFragStorageChanges, to the static handleError. A non-Throwable item fails the cast inside
 * accept.
 */
package unnamed;

import com.tordavan.viewer.storagechanges.AllDocFragStorageChanges;

import io.reactivex.functions.Consumer;

/**
 * Forwards a received error to AllDocFragStorageChanges.
 */
public final class StorageChangesErrorConsumer implements Consumer {
    public final AllDocFragStorageChanges storageChanges;

    public StorageChangesErrorConsumer(AllDocFragStorageChanges storageChanges) {
        this.storageChanges = storageChanges;
    }

    @Override
    public void accept(Object error) {
        AllDocFragStorageChanges.handleError(storageChanges, (Throwable) error);
    }
}

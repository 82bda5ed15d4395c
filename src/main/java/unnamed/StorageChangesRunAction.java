/*
 * RxJava Action, typically passed as a completion callback, that calls the static
 * handleLoadComplete with the AllDocFragStorageChanges captured at construction. It takes no
 * arguments.
 */
package unnamed;

import com.tordavan.viewer.storagechanges.AllDocFragStorageChanges;

import io.reactivex.functions.Action;

/**
 * Notifies AllDocFragStorageChanges that loading has completed.
 */
public final class StorageChangesRunAction implements Action {
    public final AllDocFragStorageChanges storageChanges;

    public StorageChangesRunAction(AllDocFragStorageChanges storageChanges) {
        this.storageChanges = storageChanges;
    }

    @Override
    public void run() {
        AllDocFragStorageChanges.handleLoadComplete(storageChanges);
    }
}

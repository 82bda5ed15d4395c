/*
 * RxJava Consumer that casts each emitted item to AppDocument. It passes the item, with the
 * AllDocFragStorageChanges captured at construction, to that class's static handleDocumentLoaded.
 * An item of another type throws ClassCastException inside accept.
 */
package unnamed;

import com.tordavan.viewer.storagechanges.AllDocFragStorageChanges;
import com.tordavan.viewer.storagechanges.AppDocument;

import io.reactivex.functions.Consumer;

/**
 * Forwards a received document to AllDocFragStorageChanges.
 */
public final class StorageChangesDocConsumer implements Consumer {
    public final AllDocFragStorageChanges storageChanges;

    public StorageChangesDocConsumer(AllDocFragStorageChanges storageChanges) {
        this.storageChanges = storageChanges;
    }

    @Override
    public void accept(Object document) {
        AllDocFragStorageChanges.handleDocumentLoaded(storageChanges, (AppDocument) document);
    }
}

package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): objects live on the
 * stand-in server named by System property "standin.server".
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * [getInstance]
     */
    public static FirebaseStorage f() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /**
     * [getReference]
     */
    public StorageReference m() {
        return getReference();
    }
}

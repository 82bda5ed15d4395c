package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): the
 * document comes from the stand-in server named by System property "standin.server".
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * [getReferenceFromUrl] The url is not contacted: the reference reads the stand-in server.
     */
    public DatabaseReference f(String url) {
        return new DatabaseReference();
    }
}

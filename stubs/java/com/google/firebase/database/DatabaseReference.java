package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference (the root node): reads the document
 * from the stand-in server's /db.json off the main thread and delivers it on the main looper.
 */
public class DatabaseReference {

    /**
     * [addValueEventListener]
     */
    public ValueEventListener b(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Reads once, unlike Firebase, which calls the listener again on every later change.
        new Thread(() -> {
            try (InputStream in = new URL(System.getProperty("standin.server") + "/db.json").openStream()) {
                final DataSnapshot snapshot = new DataSnapshot(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(e)));
            }
        }).start();
        return listener;
    }
}

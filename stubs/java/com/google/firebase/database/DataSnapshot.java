package com.google.firebase.database;

import com.google.gson.Gson;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot: holds the node as JSON text and maps it
 * with Gson.
 */
public class DataSnapshot {

    private final String json;

    public DataSnapshot(String json) {
        this.json = json;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields by name, unlike Firebase, which maps through public fields and getters
        // or setters.
        return new Gson().fromJson(json, valueType);
    }
}

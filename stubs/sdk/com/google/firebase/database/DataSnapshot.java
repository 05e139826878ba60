// Stand-in for Firebase Realtime Database (firebase-database is not served here): the JSON found
// at a path, or null where the path holds nothing.
package com.google.firebase.database;

public class DataSnapshot {

    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    public <T> T getValue(Class<T> valueType) {
        return json == null ? null : DatabaseReference.GSON.fromJson(json, valueType);
    }
}

// Stand-in for Firebase Realtime Database (firebase-database is not served here). One in-memory
// store for the process, keyed by path: setValue keeps the value as JSON made by Gson (null
// deletes it), and a single-value listener is answered on the main thread after the caller
// returns, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class DatabaseReference {

    static final Gson GSON = new Gson();
    private static final Map<String, String> STORE = new HashMap<String, String>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(STORE.get(path)));
            }
        });
    }

    public void setValue(Object value) {
        if (value == null)
            STORE.remove(path);
        else
            STORE.put(path, GSON.toJson(value));
    }
}

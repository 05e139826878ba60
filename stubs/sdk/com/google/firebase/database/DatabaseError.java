// Stand-in for Firebase Realtime Database (firebase-database is not served here). The in-memory
// store never fails, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}

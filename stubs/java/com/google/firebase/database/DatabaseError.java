package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError.
 */
public class DatabaseError {

    private final Exception exception;

    public DatabaseError(Exception exception) {
        this.exception = exception;
    }

    /**
     * Returns the exception it was given, not a DatabaseException as Firebase does.
     */
    public Exception toException() {
        return exception;
    }
}

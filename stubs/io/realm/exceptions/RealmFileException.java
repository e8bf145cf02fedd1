// Stand-in for Realm Java's io.realm.exceptions.RealmFileException: thrown when a realm is opened
// with another encryption key than the one it was created with.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}

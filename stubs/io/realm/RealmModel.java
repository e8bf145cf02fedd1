// Stand-in for Realm Java's io.realm.RealmModel (the real library's native core cannot load on a JVM).
package io.realm;

/** Marker of the classes the in-memory Realm stores. */
public interface RealmModel {
}

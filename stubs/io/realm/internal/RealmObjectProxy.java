// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the generated
// proxy subclasses. The in-memory Realm stores the model classes themselves, so no class
// implements it; the models' constructors only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

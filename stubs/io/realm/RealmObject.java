// Stand-in for Realm Java's io.realm.RealmObject. An object is managed once the in-memory Realm
// holds it (realm is then set); unmanaged objects are plain Java objects.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realm$store;
    private transient RealmStore realm$observed;

    public final boolean isManaged() {
        return realm$store != null;
    }

    /** An unmanaged object is always valid; a managed one while the version its thread reads holds it. */
    public final boolean isValid() {
        return realm$store == null || realm$store.contains(this);
    }

    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }

    /** Called after each committed transaction of the realm, while the listener is registered. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm$store == null) throw new IllegalArgumentException("Only managed objects can be observed.");
        realm$observed = realm$store;
        realm$store.addListener(listener, () -> listener.onChange((E) this));
    }

    public final void removeChangeListener(RealmChangeListener<?> listener) {
        if (realm$observed != null) realm$observed.removeListener(listener);
    }

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.checkInTransaction();
        realm$store.remove(this);
    }

    public static boolean isValid(Object object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    public static void deleteFromRealm(RealmModel object) {
        ((RealmObject) object).deleteFromRealm();
    }
}

// Stand-in for Realm Java's io.realm.Realm (the real library's native core cannot load on a JVM).
// Realms live in memory for the life of the process, one per directory and name; every instance
// opened on the same configuration sees the same objects, as of the version its thread holds. A
// realm created with an encryption key opens only with that key, as a Realm file does. Schema
// migrations have nothing to convert in a realm that is created at the configuration's schema
// version, so they are not run.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmFileException;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    static final String DEFAULT_REALM_NAME = "default.realm";
    public static final int ENCRYPTION_KEY_LENGTH = 64;

    static String filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private final RealmStore.Reader reader;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.reader = store.open();
    }

    public static synchronized void init(Context context) {
        filesDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        RealmStore store = STORES.get(configuration.path);
        if (store == null) {
            store = new RealmStore(configuration.key, configuration.schemaVersion);
            STORES.put(configuration.path, store);
        } else if (!Arrays.equals(store.key, configuration.key)) {
            throw new RealmFileException("Unable to open a realm at path '" + configuration.path
                    + "': invalid mnemonic. Realm file decryption failed.");
        } else if (store.schemaVersion > configuration.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + store.schemaVersion + ".");
        }
        // Each call gives a new instance. Realm instead returns the calling thread's cached
        // instance and counts references, so the realm closes only at the last close().
        return new Realm(configuration, store);
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(defaultConfiguration);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** Deletes the realm of the configuration: the next getInstance starts empty. */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances are not checked here, unlike Realm, which throws IllegalStateException
        // when deleting a realm that still has instances open.
        return STORES.remove(configuration.path) != null;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Only the closed state is checked. Realm also throws IllegalStateException when an instance
     * is used from a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    @Override
    public void close() {
        if (closed) return;
        if (store.isInTransaction()) store.cancel();
        store.close(reader);
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isEmpty() {
        checkOpen();
        for (List<RealmObject> t : store.view().values()) if (!t.isEmpty()) return false;
        return true;
    }

    public void refresh() {
        checkOpen();
        store.refresh();
    }

    // --- transactions ---

    public void beginTransaction() {
        // The configuration's allowWritesOnUiThread is never read here. Realm throws when a write
        // transaction runs on the UI thread unless the configuration allows it.
        checkOpen();
        if (store.isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction");
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        if (!store.isInTransaction()) throw new IllegalStateException("Not in a write transaction");
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        if (!store.isInTransaction()) throw new IllegalStateException("Not in a write transaction");
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.isInTransaction();
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    // --- objects ---

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        RealmQuery<E> query = new RealmQuery<>(store, clazz);
        query.realm = this;
        return query;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        return store.createObject(clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKey) {
        checkOpen();
        if (RealmStore.primaryKeyField(clazz) == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined");
        }
        return store.createObject(clazz, primaryKey);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return store.copyToRealm(object, false, RealmStore.identityMap());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return store.copyToRealm(object, true, RealmStore.identityMap());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        List<E> out = new ArrayList<>();
        Map<Object, Object> done = RealmStore.identityMap();
        for (E o : objects) out.add(store.copyToRealm(o, true, done));
        return out;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        checkOpen();
        Map<Object, Object> done = RealmStore.identityMap();
        for (RealmModel o : objects) store.copyToRealm(o, true, done);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        checkManaged(object);
        return RealmStore.copyFromRealm(object, RealmStore.identityMap());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> out = new ArrayList<>();
        Map<Object, Object> done = RealmStore.identityMap();
        for (E o : objects) {
            checkManaged(o);
            out.add(RealmStore.copyFromRealm(o, done));
        }
        return out;
    }

    private static void checkManaged(RealmModel object) {
        if (!RealmObject.isManaged(object) || !RealmObject.isValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.checkInTransaction();
        store.clear(clazz);
    }

    public void deleteAll() {
        checkOpen();
        store.checkInTransaction();
        store.clear(Object.class);
    }
}

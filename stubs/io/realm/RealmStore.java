// Part of the in-memory stand-in for Realm Java: the contents of one realm "file" (one per
// directory and name), shared by every Realm instance opened on it. Objects are kept as the
// model instances themselves; reflection reads and writes their fields. Which objects the tables
// hold is versioned: each commit makes a version, and a thread with a realm open reads the one it
// holds until it moves on (on its looper after a commit, or on its own refresh or transaction).
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import android.os.Handler;
import android.os.Looper;

/**
 * A commit copies only the table lists, and every version shares the same model instances. So a
 * field written inside a transaction is seen by every thread at once, even before commit, whereas
 * Realm shows a write to other threads only after commit.
 */
final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new java.util.concurrent.ConcurrentHashMap<>();

    final byte[] key;
    final long schemaVersion;
    final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    private volatile Map<Class<?>, List<RealmObject>> committed = new LinkedHashMap<>();
    private final ThreadLocal<Reader> readers = ThreadLocal.withInitial(Reader::new);
    private final Set<Reader> loopers = ConcurrentHashMap.newKeySet();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The version that one thread reads while it has realms open. */
    static final class Reader {
        final Looper looper = Looper.myLooper();
        Map<Class<?>, List<RealmObject>> version;
        int open;
    }

    /** A change listener, called on the looper of the thread that registered it. */
    static final class Listener {
        final Object key;
        final Runnable callback;
        final Looper looper = Looper.myLooper();

        Listener(Object key, Runnable callback) {
            this.key = key;
            this.callback = callback;
        }
    }

    RealmStore(byte[] key, long schemaVersion) {
        this.key = key;
        this.schemaVersion = schemaVersion;
    }

    // --- versions ---

    /** A realm opened on this thread: the thread reads the newest version. */
    synchronized Reader open() {
        Reader r = readers.get();
        r.open++;
        r.version = committed;
        if (r.looper != null) loopers.add(r);
        return r;
    }

    synchronized void close(Reader r) {
        r.open--;
    }

    /** Moves this thread on to the newest version. */
    void refresh() {
        readers.get().version = committed;
    }

    /** This thread's transaction, else the version its open realms hold, else the newest. */
    synchronized Map<Class<?>, List<RealmObject>> view() {
        if (isInTransaction()) return tables;
        Reader r = readers.get();
        return r.open > 0 ? r.version : committed;
    }

    private static Map<Class<?>, List<RealmObject>> copy(Map<Class<?>, List<RealmObject>> from) {
        Map<Class<?>, List<RealmObject>> to = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : from.entrySet()) {
            to.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return to;
    }

    // --- transactions ---

    void begin() {
        writeLock.lock();
        refresh();
    }

    /** Other loopers move on to the new version before their change listeners run. */
    void commit() {
        committed = copy(tables);
        refresh();
        writeLock.unlock();
        for (Reader r : loopers) {
            if (r.looper != Looper.myLooper()) new Handler(r.looper).post(() -> r.version = committed);
        }
        for (Listener l : listeners) {
            if (l.looper == null || l.looper == Looper.myLooper()) {
                l.callback.run();
            } else {
                new Handler(l.looper).post(() -> {
                    if (listeners.contains(l)) l.callback.run();
                });
            }
        }
    }

    void addListener(Object key, Runnable callback) {
        listeners.add(new Listener(key, callback));
    }

    void removeListener(Object key) {
        listeners.removeIf(l -> l.key == key);
    }

    /** Restores which objects the tables hold; field values written in the transaction stay. */
    void cancel() {
        tables.clear();
        tables.putAll(copy(committed));
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    // --- tables ---

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> table(Class<E> clazz) {
        List<E> all = new ArrayList<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : view().entrySet()) {
            if (clazz.isAssignableFrom(e.getKey())) all.addAll((List<E>) (List<?>) e.getValue());
        }
        return all;
    }

    synchronized boolean contains(RealmObject o) {
        List<RealmObject> table = view().get(o.getClass());
        if (table == null) return false;
        for (RealmObject x : table) if (x == o) return true;
        return false;
    }

    synchronized void remove(RealmObject o) {
        List<RealmObject> table = tables.get(o.getClass());
        if (table != null) table.removeIf(x -> x == o);
    }

    synchronized void clear(Class<?> clazz) {
        for (Object o : table(clazz)) remove((RealmObject) o);
    }

    private synchronized void add(RealmObject o) {
        tables.computeIfAbsent(o.getClass(), c -> new ArrayList<>()).add(o);
        o.realm$store = this;
        for (Field f : fields(o.getClass())) {
            LinkingObjects link = f.getAnnotation(LinkingObjects.class);
            if (link != null) set(o, f, backlinks(o, f, link.value()));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private RealmResults<?> backlinks(RealmObject target, Field f, String linkField) {
        Class<?> source = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        Object pk = primaryKey(target);
        RealmQuery query = new RealmQuery(this, source);
        query.addCondition(o -> {
            for (Object v : RealmQuery.values(o, linkField)) {
                if (v == target || (pk != null && RealmQuery.compare(v, pk, false) == 0)) return true;
            }
            return false;
        });
        return new RealmResults<>(query);
    }

    RealmObject findByPrimaryKey(Class<?> clazz, Object pk) {
        Field pkField = primaryKeyField(clazz);
        if (pkField == null || pk == null) return null;
        for (Object o : table(clazz)) {
            if (RealmQuery.compare(get(o, pkField), pk, false) == 0) return (RealmObject) o;
        }
        return null;
    }

    <E> E createObject(Class<E> clazz, Object pk) {
        checkInTransaction();
        Field pkField = primaryKeyField(clazz);
        // A null key is accepted and findByPrimaryKey() never matches null, so any number of
        // objects may hold a null primary key, where Realm allows at most one.
        if (pkField != null && findByPrimaryKey(clazz, pk) != null) {
            throw new RealmPrimaryKeyConstraintException(
                    "Primary key value already exists: " + pk + " in " + clazz.getSimpleName());
        }
        E object = newInstance(clazz);
        if (pkField != null && pk != null) set(object, pkField, convert(pk, pkField.getType()));
        add((RealmObject) object);
        return object;
    }

    /**
     * Copies an unmanaged object graph into the store. With update, an object whose primary key
     * is already stored overwrites that stored object; without, it is an error.
     */
    @SuppressWarnings("unchecked")
    <E> E copyToRealm(E object, boolean update, Map<Object, Object> done) {
        if (object == null) return null;
        RealmObject source = (RealmObject) object;
        if (source.realm$store == this && contains(source)) return object;
        Object copied = done.get(object);
        if (copied != null) return (E) copied;
        checkInTransaction();
        RealmObject target = findByPrimaryKey(object.getClass(), primaryKey(object));
        if (target != null && !update) {
            throw new RealmPrimaryKeyConstraintException(
                    "Primary key value already exists: " + primaryKey(object));
        }
        boolean isNew = target == null;
        if (isNew) target = (RealmObject) newInstance(object.getClass());
        done.put(object, target);
        for (Field f : fields(object.getClass())) {
            if (f.getAnnotation(LinkingObjects.class) != null) continue;
            Object value = get(object, f);
            if (value instanceof RealmObject) {
                value = copyToRealm(value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? copyToRealm(element, update, done) : element);
                }
                list.store = this;
                value = list;
            } else if (value instanceof RealmResults) {
                continue;
            }
            set(target, f, value);
        }
        if (isNew) add(target);
        return (E) target;
    }

    /** A detached copy of a stored object graph. */
    @SuppressWarnings("unchecked")
    static <E> E copyFromRealm(E object, Map<Object, Object> done) {
        if (object == null) return null;
        Object copied = done.get(object);
        if (copied != null) return (E) copied;
        E copy = (E) newInstance(object.getClass());
        done.put(object, copy);
        for (Field f : fields(object.getClass())) {
            Object value = get(object, f);
            if (value instanceof RealmObject) {
                value = copyFromRealm(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? copyFromRealm(element, done) : element);
                }
                value = list;
            } else if (value instanceof RealmResults) {
                value = null;
            }
            set(copy, f, value);
        }
        return copy;
    }

    static Map<Object, Object> identityMap() {
        return new IdentityHashMap<>();
    }

    // --- reflection ---

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Fields marked @Ignore are not skipped, so they are copied by copyToRealm()
                    // and copyFromRealm() and can be queried, while Realm neither stores nor
                    // queries an @Ignore field.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    /** The field marked @PrimaryKey, else the field named id (the models lost their annotations). */
    static Field primaryKeyField(Class<?> clazz) {
        Field id = null;
        for (Field f : fields(clazz)) {
            if (f.getAnnotation(PrimaryKey.class) != null) return f;
            if (f.getName().equals("id")) id = f;
        }
        return id;
    }

    static Object primaryKey(Object object) {
        Field f = primaryKeyField(object.getClass());
        return f == null ? null : get(object, f);
    }

    static Object get(Object object, Field f) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, Field f, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        return value;
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a constructor without arguments: " + clazz, e);
        }
    }


}

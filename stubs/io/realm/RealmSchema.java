// Stand-in for Realm Java's io.realm.RealmSchema, as a DynamicRealm presents it to migrations.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Knows only classes made through create(); Realm's schema also lists classes already stored.
 */
public class RealmSchema {
    private final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(className, realm.table(className));
        classes.put(className, schema);
        return schema;
    }

    public void remove(String className) {
        classes.remove(className);
        realm.table(className).clear();
    }
}

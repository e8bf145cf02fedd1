// Stand-in for Realm Java's io.realm.DynamicRealm: the name-addressed view of a realm that
// migrations receive. Its objects are DynamicRealmObjects grouped by class name.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealm {
    private final Map<String, List<DynamicRealmObject>> tables = new HashMap<>();
    private final RealmSchema schema = new RealmSchema(this);

    List<DynamicRealmObject> table(String className) {
        return tables.computeIfAbsent(className, c -> new ArrayList<>());
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, DynamicRealmObject.class, table(className));
    }

    public DynamicRealmObject createObject(String className) {
        DynamicRealmObject o = new DynamicRealmObject();
        table(className).add(o);
        return o;
    }

    public void delete(String className) {
        table(className).clear();
    }
}

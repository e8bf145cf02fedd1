// Stand-in for Realm Java's io.realm.RealmObjectSchema: the field names of one class of a
// DynamicRealm, kept so that migrations can add, rename and remove them.
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    private final List<DynamicRealmObject> objects;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;
    private boolean embedded;

    RealmObjectSchema(String className, List<DynamicRealmObject> objects) {
        this.className = className;
        this.objects = objects;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        if (fields.containsKey(name)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        fields.put(name, type);
        for (FieldAttribute a : attributes) if (a == FieldAttribute.PRIMARY_KEY) primaryKey = name;
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String name, RealmObjectSchema target) {
        return addField(name, DynamicRealmObject.class);
    }

    public RealmObjectSchema addRealmListField(String name, RealmObjectSchema target) {
        return addField(name, RealmList.class);
    }

    public RealmObjectSchema addRealmListField(String name, Class<?> elementType) {
        return addField(name, RealmList.class);
    }

    public RealmObjectSchema removeField(String name) {
        if (fields.remove(name) == null) throw new IllegalStateException(name + " does not exist.");
        if (name.equals(primaryKey)) primaryKey = null;
        return this;
    }

    public RealmObjectSchema renameField(String from, String to) {
        Object type = fields.remove(from);
        if (type == null) throw new IllegalArgumentException("Field '" + from + "' does not exist.");
        fields.put(to, type);
        // The values stay under the old name too, so hasField(from) stays true on each object,
        // while Realm moves them.
        for (DynamicRealmObject o : objects) o.set(to, o.get(from));
        return this;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public boolean hasField(String name) {
        return fields.containsKey(name);
    }

    public RealmObjectSchema addPrimaryKey(String name) {
        primaryKey = name;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        primaryKey = null;
        return this;
    }

    /**
     * This method and the three after it only return the schema. Realm changes the field's
     * nullability, required state or index, and throws for a field that does not exist.
     */
    public RealmObjectSchema setNullable(String name, boolean nullable) {
        return this;
    }

    public RealmObjectSchema setRequired(String name, boolean required) {
        return this;
    }

    public RealmObjectSchema addIndex(String name) {
        return this;
    }

    public RealmObjectSchema removeIndex(String name) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject o : objects) function.apply(o);
        return this;
    }
}

// Stand-in for Realm Java's io.realm.DynamicRealmObject: an object read by field name, as
// migrations see them.
package io.realm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * True only once a value has been set on this object; Realm instead checks whether the class
     * schema has the field.
     */
    public boolean hasField(String field) {
        return values.containsKey(field);
    }

    Object get(String field) {
        return values.get(field);
    }

    private <T> T value(String field, T absent) {
        @SuppressWarnings("unchecked")
        T v = (T) values.get(field);
        return v == null ? absent : v;
    }

    /**
     * A field never set reads as 0, false or null here, while Realm throws
     * IllegalArgumentException for a field name the class does not have.
     */
    public long getLong(String field) { return value(field, 0L); }
    public int getInt(String field) { return ((Number) value(field, 0)).intValue(); }
    public double getDouble(String field) { return value(field, 0.0); }
    public boolean getBoolean(String field) { return value(field, false); }
    public String getString(String field) { return value(field, null); }
    public Date getDate(String field) { return value(field, null); }
    public DynamicRealmObject getObject(String field) { return value(field, null); }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String field) {
        return (RealmList<DynamicRealmObject>) values.computeIfAbsent(field, f -> new RealmList<>());
    }

    public void set(String field, Object value) { values.put(field, value); }
    public void setLong(String field, long value) { set(field, value); }
    public void setInt(String field, int value) { set(field, value); }
    public void setDouble(String field, double value) { set(field, value); }
    public void setBoolean(String field, boolean value) { set(field, value); }
    public void setString(String field, String value) { set(field, value); }
    public void setDate(String field, Date value) { set(field, value); }
    public void setObject(String field, DynamicRealmObject value) { set(field, value); }
}

// Stand-in for Realm Java's io.realm.FieldAttribute (used by the schema calls of migrations).
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}

// Stand-in for Realm Java's io.realm.RealmConfiguration. It names one in-memory realm: the files
// directory given to Realm.init() and the name. Equal configurations open the same realm.
package io.realm;

import java.util.Arrays;
import java.util.Objects;

public class RealmConfiguration {
    final String path;
    final byte[] key;
    final long schemaVersion;
    final RealmMigration migration;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder b) {
        this.path = b.directory + "/" + b.name;
        this.key = b.key;
        this.schemaVersion = b.schemaVersion;
        this.migration = b.migration;
        this.allowWritesOnUiThread = b.allowWritesOnUiThread;
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public byte[] getEncryptionKey() {
        return key == null ? null : key.clone();
    }

    public RealmMigration getMigration() {
        return migration;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RealmConfiguration)) return false;
        RealmConfiguration c = (RealmConfiguration) o;
        return path.equals(c.path) && Arrays.equals(key, c.key) && schemaVersion == c.schemaVersion
                && Objects.equals(migration, c.migration) && allowWritesOnUiThread == c.allowWritesOnUiThread;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, Arrays.hashCode(key), schemaVersion);
    }

    public static class Builder {
        private final String directory;
        private String name = Realm.DEFAULT_REALM_NAME;
        private byte[] key;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean allowWritesOnUiThread;

        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.filesDir;
        }

        /**
         * The name is not checked here, while Realm throws IllegalArgumentException for a null or
         * empty name.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Realm keys are 64 bytes. */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != Realm.ENCRYPTION_KEY_LENGTH) {
                throw new IllegalArgumentException("The provided key must be " + Realm.ENCRYPTION_KEY_LENGTH + " bytes.");
            }
            this.key = key.clone();
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher.");
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.allowWritesOnUiThread = allow;
            return this;
        }

        /**
         * Does nothing here. In Realm, it makes opening a realm that needs a migration delete the
         * file instead of throwing.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

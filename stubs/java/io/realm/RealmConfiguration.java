/*
 * Stand-in for Realm's RealmConfiguration: the name and settings of the default Realm.
 */
package io.realm;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final byte[] key;
    final RealmMigration migration;

    private RealmConfiguration(Builder b) {
        name = b.name;
        schemaVersion = b.schemaVersion;
        key = b.key;
        migration = b.migration;
    }

    /**
     * No prior Realm.init is needed here. The library's Builder throws IllegalStateException if
     * Realm.init has not run.
     */
    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private byte[] key;
        private RealmMigration migration;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            this.key = key;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

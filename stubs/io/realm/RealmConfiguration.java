// Stand-in for the Realm object database's configuration (io.realm.RealmConfiguration): the store
// file's path; its Builder (RealmConfiguration.Builder) puts the file in the app's files dir.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final String path;

    RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder name(String name) {
            // A null or empty name is kept here; Realm's builder throws IllegalArgumentException
            // for it.
            this.name = name;
            return this;
        }

        /** The schema version: the stand-in keeps no schema, so it is taken and not used. */
        public Builder schemaVersion(long version) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(dir, name).getPath());
        }
    }
}

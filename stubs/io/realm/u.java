// Stand-in for the Realm object database's configuration builder (RealmConfiguration.Builder, shrunk
// to u): the file lies in the app's files dir.
package io.realm;

import android.content.Context;

import java.io.File;

public class u {
    private final File dir;
    private String name = "default.realm";

    public u(Context context) {
        dir = context.getFilesDir();
    }

    public u a(String name) {
        this.name = name;
        return this;
    }

    /** The schema version: the stand-in keeps no schema, so it is taken and not used. */
    public u a(long version) {
        return this;
    }

    public t a() {
        return new t(new File(dir, name).getPath());
    }
}

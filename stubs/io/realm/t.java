// Stand-in for the Realm object database's configuration (RealmConfiguration, shrunk to t): the store
// file's path.
package io.realm;

public class t {
    private final String path;

    t(String path) {
        this.path = path;
    }

    public String i() {
        return path;
    }
}

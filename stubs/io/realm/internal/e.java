// Stand-in for the Realm object database's shared native instance (SharedRealm, shrunk to e): only
// passed through by the mediators.
package io.realm.internal;

public class e {
}

// Stand-in for the Realm object database's shared native instance (io.realm.internal.SharedRealm): only
// passed through by the mediators.
package io.realm.internal;

/**
 * Empty here; Realm's SharedRealm wraps a native handle.
 */
public class SharedRealm {
}

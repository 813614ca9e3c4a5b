// Stand-in for the Realm object database's native table handle (io.realm.internal.Table): only passed
// through by the mediators.
package io.realm.internal;

/**
 * Empty here; Realm's Table wraps a native table.
 */
public class Table {
}

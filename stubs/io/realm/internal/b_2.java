// Stand-in for the Realm object database's table row (io.realm.internal.Row, shrunk to b_2): only
// passed through by the mediators.
package io.realm.internal;

public class b_2 {
}

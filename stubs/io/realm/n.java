// Stand-in for the Realm object database's transaction callback (Realm.Transaction, shrunk to n).
package io.realm;

public interface n {
    void a(m realm);
}

// Stand-in for the Realm object database's schema mediator base (io.realm.internal.RealmProxyMediator):
// the six methods that io.realm.internal.c.a_2 and b_2 override.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {
    public abstract Table a(Class clazz, SharedRealm sharedRealm);

    public abstract ColumnInfo b(Class clazz, SharedRealm sharedRealm);

    public abstract String a(Class clazz);

    public abstract RealmObject a(Class clazz, ColumnInfo columnInfo);

    public abstract Set a();

    public abstract RealmObject a(Realm realm, RealmObject realmObject, boolean update, Map cache);
}

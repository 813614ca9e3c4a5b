// Stand-in for the Realm object database's schema mediator base (io.realm.internal.RealmProxyMediator):
// the six methods that io.realm.internal.modules.CompositeMediator and FilterableMediator override.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;
import java.util.Set;

/**
 * Only six of Realm's abstract mediator methods appear here; the real base declares more, such as
 * JSON creation.
 */
public abstract class RealmProxyMediator {
    public abstract Table createTable(Class clazz, SharedRealm sharedRealm);

    public abstract ColumnInfo validateTable(Class clazz, SharedRealm sharedRealm);

    public abstract String getTableName(Class clazz);

    public abstract RealmObject newInstance(Class clazz, ColumnInfo columnInfo);

    public abstract Set getModelClasses();

    public abstract RealmObject copyOrUpdate(Realm realm, RealmObject realmObject, boolean update, Map cache);
}

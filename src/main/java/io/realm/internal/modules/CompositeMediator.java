/*
 * Routes each Realm model-class operation to whichever of several mediators declares that class,
 * so they act as one mediator. The constructor builds a fixed class-to-mediator map from every
 * mediator's model classes. Each override looks the class up through getMediator and forwards the
 * call unchanged, and getModelClasses reports the map's keys.
 */
package io.realm.internal.modules;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Combine multiple {@link RealmProxyMediator} instances into the same mediator.
 */
public class CompositeMediator extends RealmProxyMediator {
    private final Map<Class, RealmProxyMediator> mediatorByClass;

    /**
     * If two mediators list the same class, the later one in argument order wins, because put
     * replaces the earlier entry: with A{Dog, Cat} then B{Cat}, Cat is routed to B. A null element
     * inside the array fails as soon as its model classes are read.
     */
    public CompositeMediator(RealmProxyMediator... mediators) {
        Map<Class, RealmProxyMediator> m = new HashMap<>();
        // A null argument leaves the map empty, so every lookup later fails in getMediator.
        if (mediators != null) {
            for (RealmProxyMediator mediator : mediators) {
                for (Class clazz : (Set<Class>) mediator.getModelClasses()) {
                    m.put(clazz, mediator);
                }
            }
        }
        this.mediatorByClass = Collections.unmodifiableMap(m);
    }

    @Override
    public Table createTable(Class clazz, SharedRealm sharedRealm) {
        return getMediator(clazz).createTable(clazz, sharedRealm);
    }

    @Override
    public ColumnInfo validateTable(Class clazz, SharedRealm sharedRealm) {
        return getMediator(clazz).validateTable(clazz, sharedRealm);
    }

    @Override
    public String getTableName(Class clazz) {
        return getMediator(clazz).getTableName(clazz);
    }

    @Override
    public RealmObject newInstance(Class clazz, ColumnInfo columnInfo) {
        return getMediator(clazz).newInstance(clazz, columnInfo);
    }

    @Override
    public Set getModelClasses() {
        // Returns a read-only view of the map's keys, so callers cannot add or drop classes
        // through it.
        return mediatorByClass.keySet();
    }

    @SuppressWarnings("unchecked")
    @Override
    public RealmObject copyOrUpdate(Realm realm, RealmObject realmObject, boolean update, Map cache) {
        // Routes by the model class behind the object's runtime class, so a proxy instance goes to
        // the same mediator as its model class.
        return getMediator(Util.getOriginalModelClass(realmObject.getClass()))
                .copyOrUpdate(realm, realmObject, update, cache);
    }

    /**
     * Every forwarding method depends on this check; a class no mediator declared raises
     * IllegalArgumentException naming the class.
     */
    private RealmProxyMediator getMediator(Class clazz) {
        RealmProxyMediator mediatorProxy = mediatorByClass.get(clazz);
        if (mediatorProxy == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediatorProxy;
    }
}

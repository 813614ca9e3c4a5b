/*
 * Restricts an existing mediator to a chosen subset of its model classes. The constructor keeps
 * only those allowed classes that the delegate also declares. Every operation first checks its
 * class against that set and throws IllegalArgumentException for any other class, then forwards to
 * the delegate unchanged. getModelClasses returns only the subset.
 */
package io.realm.internal.modules;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Decorator that will remove/hide classes from an existing {@link RealmProxyMediator}.
 */
public class FilterableMediator extends RealmProxyMediator {

    private final RealmProxyMediator delegate;
    private final Set<Class> visibleClasses;

    /**
     * The visible classes are an intersection: a delegate with {Dog, Cat} and allowed [Cat, Bird]
     * leaves {Cat}. Allowed classes the delegate lacks are dropped silently, duplicates collapse
     * in the set, and a null allowedClasses with a non-null delegate fails inside the loop.
     */
    public FilterableMediator(RealmProxyMediator delegate, Collection allowedClasses) {
        this.delegate = delegate;
        Set<Class> classes = new HashSet<>();
        // With a null delegate the set stays empty, so every call is rejected in checkSchemaHasClass
        // before the delegate is touched.
        if (delegate != null) {
            Set inputClasses = delegate.getModelClasses();
            for (Class clazz : (Collection<Class>) allowedClasses) {
                if (inputClasses.contains(clazz)) {
                    classes.add(clazz);
                }
            }
        }
        this.visibleClasses = Collections.unmodifiableSet(classes);
    }

    @Override
    public Table createTable(Class clazz, SharedRealm sharedRealm) {
        checkSchemaHasClass(clazz);
        return delegate.createTable(clazz, sharedRealm);
    }

    @Override
    public ColumnInfo validateTable(Class clazz, SharedRealm sharedRealm) {
        checkSchemaHasClass(clazz);
        return delegate.validateTable(clazz, sharedRealm);
    }

    @Override
    public String getTableName(Class clazz) {
        checkSchemaHasClass(clazz);
        return delegate.getTableName(clazz);
    }

    @Override
    public RealmObject newInstance(Class clazz, ColumnInfo columnInfo) {
        checkSchemaHasClass(clazz);
        return delegate.newInstance(clazz, columnInfo);
    }

    @Override
    public Set getModelClasses() {
        return visibleClasses;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RealmObject copyOrUpdate(Realm realm, RealmObject realmObject, boolean update, Map cache) {
        // Checks the model class behind the object's runtime class, so a proxy of a visible class
        // passes.
        checkSchemaHasClass(Util.getOriginalModelClass(realmObject.getClass()));
        return delegate.copyOrUpdate(realm, realmObject, update, cache);
    }

    /**
     * Uses the same message as CompositeMediator, so a caller cannot tell which layer rejected the
     * class.
     */
    private void checkSchemaHasClass(Class clazz) {
        if (!visibleClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}

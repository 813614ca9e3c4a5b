package io.realm.internal.c;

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
public class b_2 extends RealmProxyMediator {

    private final RealmProxyMediator a;
    /**
     * Only classes both allowed and known to the delegate; allowed classes the delegate lacks are
     * dropped without error.
     */
    private final Set<Class> b;

    public b_2(RealmProxyMediator delegate, Collection allowedClasses) {
        this.a = delegate;
        Set<Class> classes = new HashSet<>();
        // With a null delegate the set stays empty, so every call is rejected in d before the
        // delegate is touched.
        if (delegate != null) {
            Set inputClasses = delegate.getModelClasses();
            for (Class clazz : (Collection<Class>) allowedClasses) {
                if (inputClasses.contains(clazz)) {
                    classes.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(classes);
    }

    @Override
    public Table createTable(Class clazz, SharedRealm sharedRealm) {
        // Checked first so a hidden class fails here with IllegalArgumentException even though the
        // delegate could serve it.
        d(clazz);
        return a.createTable(clazz, sharedRealm);
    }

    @Override
    public ColumnInfo validateTable(Class clazz, SharedRealm sharedRealm) {
        d(clazz);
        return a.validateTable(clazz, sharedRealm);
    }

    @Override
    public String getTableName(Class clazz) {
        d(clazz);
        return a.getTableName(clazz);
    }

    @Override
    public RealmObject newInstance(Class clazz, ColumnInfo columnInfo) {
        d(clazz);
        return a.newInstance(clazz, columnInfo);
    }

    @Override
    public Set getModelClasses() {
        // The filtered set, not the delegate's full one.
        return b;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RealmObject copyOrUpdate(Realm realm, RealmObject realmObject, boolean update, Map cache) {
        d(Util.getOriginalModelClass(realmObject.getClass()));
        return a.copyOrUpdate(realm, realmObject, update, cache);
    }

    private void d(Class clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}

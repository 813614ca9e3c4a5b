// Stand-in for the Realm object database's query results (io.realm.RealmResults): a list of the stored
// objects that matched.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Being an ArrayList, this list accepts add and remove, which Realm's RealmResults reject with
 * UnsupportedOperationException.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Class clazz;

    RealmResults(Class clazz, Collection<E> rows) {
        super(rows);
        this.clazz = clazz;
    }

    /** The largest value of a number field, or null when there are no results. */
    public Number max(String field) {
        Field f = Realm.field(clazz, field);
        Number max = null;
        for (E object : this) {
            Number value = (Number) Realm.get(f, object);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }
}

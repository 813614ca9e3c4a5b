// Stand-in for the Realm object database's query (io.realm.RealmQuery): filters a snapshot of a model
// class's stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<E> rows;

    RealmQuery(Class<E> clazz, List<E> table) {
        this.clazz = clazz;
        rows = new ArrayList<E>(table);
    }

    /** Keeps the objects whose field equals the value (numbers compare by value). */
    public RealmQuery<E> equalTo(String field, Object value) {
        Field f = Realm.field(clazz, field);
        for (Iterator<E> i = rows.iterator(); i.hasNext(); ) {
            Object v = Realm.get(f, i.next());
            boolean same = v instanceof Number && value instanceof Number
                    ? ((Number) v).doubleValue() == ((Number) value).doubleValue()
                    : v == null ? value == null : v.equals(value);
            if (!same) {
                i.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        // Results are a fixed copy here; Realm's RealmResults update live as the stored data
        // changes.
        return new RealmResults<E>(clazz, rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}

// Stand-in for the Realm object database (io.realm.Realm): an open instance of a store file. The
// stored objects are the model objects themselves, their fields read and written by reflection. All
// open instances of one file share one store, read from the file when the first one opens and dropped
// when the last one closes; each committed transaction (Realm.Transaction) writes the whole store back.
// File: UTF-8 JSON, one table per model class in column form,
// {"Word":{"fields":["text","card"],"rows":[["one",0]]}}; a Date is epoch milliseconds, a link to
// another model object the row index of that object in its class's rows.
package io.realm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Store> stores = new HashMap<String, Store>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    /** The work of one transaction, run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        // Stores are keyed by path alone, so configurations that differ in anything else still
        // share one store; Realm refuses to open one file with differing configurations.
        Store store = stores.get(configuration.getPath());
        if (store == null) {
            store = new Store(new File(configuration.getPath()));
            stores.put(configuration.getPath(), store);
        }
        store.open++;
        return new Realm(store);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** An instance of the default configuration's file. */
    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default configuration is set");
        }
        return getInstance(defaultConfiguration);
    }

    public void close() {
        // Instances and their open count serve any thread here; Realm confines each instance to
        // the thread that opened it.
        synchronized (Realm.class) {
            if (!closed && --store.open == 0) {
                stores.remove(store.file.getPath());
            }
            closed = true;
        }
    }

    /** Runs the transaction, then writes the store to its file. */
    public void executeTransaction(Transaction transaction) {
        check();
        inTransaction = true;
        try {
            // A throwing transaction is not rolled back: objects it created or changed stay in the
            // shared store and are written by the next commit, whereas Realm cancels the
            // transaction and discards them.
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
        store.write();
    }

    /** A new object of the model class, stored at once. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        check();
        // Only creation checks for a transaction; model fields can be set at any time and are
        // saved by the next commit, while Realm throws when a stored object is changed outside a
        // write transaction.
        if (!inTransaction) {
            throw new IllegalStateException("Objects can only be created inside a transaction");
        }
        E object = clazz.cast(create(clazz));
        store.table(clazz).add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        check();
        return new RealmQuery<E>(clazz, store.table(clazz));
    }

    private void check() {
        if (closed) {
            throw new IllegalStateException("This instance has been closed");
        }
    }

    /** The stored fields of a model class: its own non-static fields and those of its model bases. */
    static List<Field> fields(Class clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Field field(Class clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object create(Class clazz) {
        try {
            Constructor c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** The objects of one file by model class; a class's table is read when it is first asked for. */
    static class Store {
        final File file;
        final JSONObject unread;
        final Map<Class, List> tables = new LinkedHashMap<Class, List>();
        int open;

        Store(File file) {
            this.file = file;
            try {
                unread = new JSONObject(file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "{}");
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }

        List table(Class clazz) {
            List table = tables.get(clazz);
            if (table != null) {
                return table;
            }
            table = new ArrayList();
            tables.put(clazz, table);
            JSONObject json = (JSONObject) unread.remove(clazz.getSimpleName());
            if (json == null) {
                return table;
            }
            try {
                JSONArray names = json.getJSONArray("fields");
                JSONArray rows = json.getJSONArray("rows");
                List<Field> fields = new ArrayList<Field>();
                for (int i = 0; i < names.length(); i++) {
                    // A stored column the class no longer has makes reading fail, while a new
                    // field just keeps its default; Realm instead demands a migration for either
                    // schema change.
                    fields.add(field(clazz, names.getString(i)));
                }
                for (int r = 0; r < rows.length(); r++) {
                    JSONArray row = rows.getJSONArray(r);
                    Object object = create(clazz);
                    for (int i = 0; i < fields.size(); i++) {
                        Object value = fromJson(row.opt(i), fields.get(i).getType());
                        if (value != null) {
                            fields.get(i).set(object, value);
                        }
                    }
                    table.add(object);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + clazz.getSimpleName() + " from " + file, e);
            }
            return table;
        }

        private Object fromJson(Object value, Class type) {
            if (value == null || value == JSONObject.NULL) {
                return null;
            } else if (RealmObject.class.isAssignableFrom(type)) {
                return table(type).get(((Number) value).intValue());
            } else if (type == Date.class) {
                return new Date(((Number) value).longValue());
            } else if (type == int.class || type == Integer.class) {
                return ((Number) value).intValue();
            } else if (type == long.class || type == Long.class) {
                return ((Number) value).longValue();
            } else if (type == float.class || type == Float.class) {
                return ((Number) value).floatValue();
            } else if (type == double.class || type == Double.class) {
                return ((Number) value).doubleValue();
            }
            return value;
        }

        void write() {
            try {
                JSONObject json = new JSONObject();
                for (Iterator i = unread.keys(); i.hasNext(); ) {
                    String key = (String) i.next();
                    json.put(key, unread.get(key));
                }
                Map<Object, Integer> rowOf = new IdentityHashMap<Object, Integer>();
                for (List table : tables.values()) {
                    for (int r = 0; r < table.size(); r++) {
                        rowOf.put(table.get(r), r);
                    }
                }
                for (Map.Entry<Class, List> entry : tables.entrySet()) {
                    List<Field> fields = fields(entry.getKey());
                    JSONArray names = new JSONArray();
                    for (Field f : fields) {
                        names.put(f.getName());
                    }
                    JSONArray rows = new JSONArray();
                    for (Object object : entry.getValue()) {
                        JSONArray row = new JSONArray();
                        for (Field f : fields) {
                            Object value = f.get(object);
                            if (value instanceof RealmObject) {
                                value = rowOf.get(value);
                            } else if (value instanceof Date) {
                                value = ((Date) value).getTime();
                            }
                            row.put(value == null ? JSONObject.NULL : value);
                        }
                        rows.put(row);
                    }
                    json.put(entry.getKey().getSimpleName(), new JSONObject().put("fields", names).put("rows", rows));
                }
                Files.write(file.toPath(), json.toString().getBytes("UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }
    }
}

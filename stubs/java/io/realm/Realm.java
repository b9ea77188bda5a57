/*
 * Stand-in for Realm (io.realm:realm-android), whose native core loads only on a device. It keeps
 * the objects of each class in memory, per app data folder and Realm name, enforces @PrimaryKey,
 * and answers the queries, deletes and transactions that the app makes.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static String folder;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> store;
    private boolean inTransaction;
    private boolean closed;
    // what the open transaction added and deleted, undone by cancelTransaction
    private final List<RealmObject> added = new ArrayList<>();
    private final List<RealmObject> deleted = new ArrayList<>();

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        folder = context.getFilesDir().getAbsolutePath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (folder == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Only the configuration's name picks the store. Its schema version, key and migration are
        // never used, whereas the library opens the file with the key and runs the migration on a
        // version change.
        String key = folder + "/" + (defaultConfiguration == null ? "default.realm" : defaultConfiguration.name);
        Map<Class<?>, List<RealmObject>> store = STORES.get(key);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(key, store);
        }
        return new Realm(store);
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
        added.clear();
        deleted.clear();
    }

    public void commitTransaction() {
        checkWrite();
        inTransaction = false;
    }

    public void cancelTransaction() {
        checkWrite();
        synchronized (store) {
            for (RealmObject o : added) {
                remove(table(o.getClass()), o);
                o.realm = null;
            }
            for (RealmObject o : deleted) {
                table(o.getClass()).add(o);
                o.realm = this;
            }
        }
        inTransaction = false;
    }

    public void close() {
        inTransaction = false;
        closed = true;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        synchronized (store) {
            List<RealmObject> table = table(object.getClass());
            if (key != null) {
                Object value = fieldValue(object, key.getName());
                for (RealmObject o : table) {
                    Object other = fieldValue(o, key.getName());
                    if (value == null ? other == null : value.equals(other)) {
                        throw new RealmPrimaryKeyConstraintException(
                                "Primary key value already exists: " + value);
                    }
                }
            }
            // The managed copy is the stored object itself, so setting its fields changes the
            // store even outside a transaction. The library throws IllegalStateException for that.
            // A cancel also leaves such field changes in place.
            E copy = copy(object);
            copy.realm = this;
            table.add(copy);
            added.add(copy);
            return copy;
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        // Any object is copied, managed or not, and even from a closed Realm. The library throws
        // IllegalArgumentException for objects that are not valid managed ones.
        for (E e : objects) {
            list.add(copy(e));
        }
        return list;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    List<RealmObject> table(Class<?> clazz) {
        synchronized (store) {
            List<RealmObject> table = store.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                store.put(clazz, table);
            }
            return table;
        }
    }

    void delete(RealmObject object) {
        checkWrite();
        synchronized (store) {
            if (remove(table(object.getClass()), object)) {
                deleted.add(object);
            }
        }
        object.realm = null;
    }

    private static boolean remove(List<RealmObject> table, RealmObject object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return true;
            }
        }
        return false;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static Object fieldValue(Object object, String name) {
        for (Field f : fields(object.getClass())) {
            if (f.getName().equals(name)) {
                try {
                    return f.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            for (Field f : fields(object.getClass())) {
                f.set(copy, f.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

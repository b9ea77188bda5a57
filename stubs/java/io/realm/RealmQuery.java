/*
 * Stand-in for Realm's RealmQuery: filters the kept objects of one class by field values.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        for (RealmObject o : realm.table(clazz)) {
            if (matches(o)) {
                o.realm = realm;
                results.add(clazz.cast(o));
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private boolean matches(RealmObject o) {
        for (String[] c : conditions) {
            Object v = Realm.fieldValue(o, c[0]);
            // Any field type matches by its toString text here. The library's string equalTo
            // throws IllegalArgumentException on a field that is not a string.
            if (v == null ? c[1] != null : !v.toString().equals(c[1])) {
                return false;
            }
        }
        return true;
    }
}

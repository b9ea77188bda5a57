/*
 * Stand-in for Realm's RealmResults: the objects a query found.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E e : new ArrayList<>(this)) {
            realm.delete(e);
        }
        clear();
        return any;
    }
}

/*
 * Stand-in for Realm's RealmObject: an object kept by the in-memory Realm stand-in.
 */
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm.");
        }
        realm.delete(this);
    }
}

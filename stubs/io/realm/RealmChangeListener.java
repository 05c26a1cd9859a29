// Replacement for Realm (io.realm): told when a RealmResults or RealmObject has loaded or changed.
package io.realm;

public interface RealmChangeListener {

    void onChange();
}

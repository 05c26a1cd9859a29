// Replacement for Realm (io.realm): base of stored models; the stored instance itself is handed out.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject {

    /** Store holding this object; null while unmanaged or after removal. */
    transient RealmConfiguration configuration;

    final transient List<RealmChangeListener> listeners = new ArrayList<>();

    /** Field values when the listeners were last told. */
    transient List<Object> lastState;

    public void removeFromRealm() {
        Realm.remove(this);
    }

    public boolean isValid() {
        return configuration != null;
    }

    public void addChangeListener(RealmChangeListener listener) {
        listeners.add(listener);
    }
}

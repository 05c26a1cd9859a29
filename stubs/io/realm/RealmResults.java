// Replacement for Realm (io.realm): live query results, refreshed on every commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final Realm realm;
    final RealmQuery<E> query;
    final List<RealmChangeListener> listeners = new ArrayList<>();
    List<E> items = new ArrayList<>();
    List<Object> state = new ArrayList<>();
    boolean loaded;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    /** Runs the query again; returns whether the objects or any of their fields changed. */
    boolean refresh() {
        items = query.run();
        List<Object> before = state;
        state = new ArrayList<>();
        for (E item : items) {
            state.add(Realm.state(item));
        }
        return !state.equals(before);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListeners() {
        listeners.clear();
    }
}

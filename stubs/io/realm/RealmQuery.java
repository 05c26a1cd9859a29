// Replacement for Realm (io.realm): equality filters and sorting over one class's stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Field sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return addCondition(fieldName, value);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** Matching stored objects, in store order or sorted when a sort field was given. */
    List<E> run() {
        List<E> result = new ArrayList<>();
        for (RealmObject object : Realm.table(realm.configuration, clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size() && matches; i++) {
                Object value = Realm.get(fields.get(i), object);
                matches = value == null ? values.get(i) == null : value.equals(values.get(i));
            }
            if (matches) {
                result.add(clazz.cast(object));
            }
        }
        if (sortField != null) {
            Collections.sort(result, new Comparator<E>() {
                @SuppressWarnings("unchecked")
                @Override
                public int compare(E a, E b) {
                    Comparable<Object> x = (Comparable<Object>) Realm.get(sortField, a);
                    Object y = Realm.get(sortField, b);
                    return x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                }
            });
        }
        return result;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = realm.register(new RealmResults<>(realm, this));
        results.refresh();
        results.loaded = true;
        return results;
    }

    public E findFirst() {
        List<E> result = run();
        return result.isEmpty() ? null : result.get(0);
    }

    public RealmResults<E> findAllAsync() {
        final RealmResults<E> results = realm.register(new RealmResults<>(realm, this));
        // Unlike Realm, which runs an async query on a background thread, this stub runs the query
        // inside a task posted with realm.post.
        realm.post(new Runnable() {
            @Override
            public void run() {
                results.refresh();
                results.loaded = true;
                Realm.tell(results.listeners);
            }
        });
        return results;
    }

    public RealmResults<E> findAllSortedAsync(String fieldName) {
        return findAllSortedAsync(fieldName, Sort.ASCENDING);
    }

    /** Sorts ascending, the one order Sort has. */
    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sort) {
        sortField = Realm.field(clazz, fieldName);
        return findAllAsync();
    }

    /**
     * Hands out the stored match at once and tells the listeners later, on the main looper. With
     * no match it hands out an empty object that belongs to no store.
     */
    public E findFirstAsync() {
        E first = findFirst();
        if (first == null) {
            first = Realm.newInstance(clazz);
        }
        final E object = first;
        realm.watch(object);
        realm.post(new Runnable() {
            @Override
            public void run() {
                Realm.tell(object.listeners);
            }
        });
        return object;
    }
}

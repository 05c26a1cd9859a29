// Replacement for Realm (io.realm): an in-memory object store for RealmObject subclasses, kept by the default configuration.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Realm {

    private static RealmConfiguration defaultConfiguration;
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final RealmConfiguration configuration;
    private final List<RealmResults<?>> results = new ArrayList<>();
    private final List<RealmObject> watched = new ArrayList<>();
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration; call setDefaultConfiguration first");
        }
        // Each call makes a new instance, unlike Realm, which hands back one reference-counted
        // instance per thread and configuration.
        Realm realm = new Realm(defaultConfiguration);
        defaultConfiguration.realms.add(realm);
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // No thread check is made here or anywhere in this stub, unlike Realm, which throws an
        // IllegalStateException when an instance is used from a thread other than the one that
        // opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction(configuration);
        E object = newInstance(clazz);
        add(configuration, object);
        return object;
    }

    /** Stores the object itself, with the objects it links to, and returns it. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction(configuration);
        // The caller's object becomes the stored one, so later changes to it need a transaction,
        // unlike Realm, which stores a managed copy, returns that copy and leaves the argument
        // unmanaged.
        add(configuration, object);
        return object;
    }

    /**
     * Reads a JSON array of objects whose keys are field names. An object whose @PrimaryKey value
     * is already stored is updated; any other is created. Nested arrays fill RealmList fields.
     */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in) throws IOException {
        // A class with no @PrimaryKey field is read here too, each JSON object creating a new one,
        // unlike Realm, which throws an IllegalArgumentException when this is used on a class
        // without a primary key.
        checkInTransaction(configuration);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        try {
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                fromJson(clazz, array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not read JSON for " + clazz.getSimpleName(), e);
        }
    }

    public void beginTransaction() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        // A transaction left open by any instance of the same configuration, on any thread, makes
        // this throw, unlike Realm, which makes another thread's beginTransaction wait until the
        // open write ends.
        if (configuration.backupTables != null) {
            throw new IllegalStateException("A write transaction is already open");
        }
        configuration.backupTables = new HashMap<>();
        configuration.backupStates = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : configuration.tables.entrySet()) {
            configuration.backupTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmObject object : entry.getValue()) {
                configuration.backupStates.put(object, state(object));
            }
        }
    }

    /** Ends the transaction; every open instance's results and watched objects that changed tell their listeners later. */
    public void commitTransaction() {
        checkInTransaction(configuration);
        configuration.backupTables = null;
        configuration.backupStates = null;
        for (Realm realm : new ArrayList<>(configuration.realms)) {
            realm.refreshAll();
        }
    }

    /** Puts back every object, field and list as it was when the transaction began. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void cancelTransaction() {
        checkInTransaction(configuration);
        for (List<RealmObject> table : configuration.tables.values()) {
            for (RealmObject object : table) {
                object.configuration = null;
            }
        }
        configuration.tables.clear();
        configuration.tables.putAll(configuration.backupTables);
        for (Map.Entry<RealmObject, List<Object>> entry : configuration.backupStates.entrySet()) {
            RealmObject object = entry.getKey();
            object.configuration = configuration;
            int i = 1;
            for (Field field : fields(object.getClass())) {
                Object value = entry.getValue().get(i++);
                set(field, object, value);
                if (value instanceof RealmList) {
                    ((RealmList) value).clear();
                    ((RealmList) value).addAll((List) entry.getValue().get(i++));
                }
            }
        }
        configuration.backupTables = null;
        configuration.backupStates = null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Drops the listeners of every result and object this instance handed out. */
    public void removeAllChangeListeners() {
        for (RealmResults<?> result : results) {
            result.listeners.clear();
        }
        for (RealmObject object : watched) {
            object.listeners.clear();
        }
    }

    public void close() {
        removeAllChangeListeners();
        results.clear();
        watched.clear();
        configuration.realms.remove(this);
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // Used by RealmQuery, RealmResults and RealmObject.

    <E extends RealmObject> RealmResults<E> register(RealmResults<E> result) {
        results.add(result);
        return result;
    }

    void watch(RealmObject object) {
        watched.add(object);
        object.lastState = object.configuration == null ? null : state(object);
    }

    /** Runs on the main looper later, unless this instance is closed by then. */
    void post(final Runnable runnable) {
        // Listeners always run on the main looper, whichever thread committed, unlike Realm, which
        // notifies on the looper of the thread that registered them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    runnable.run();
                }
            }
        });
    }

    static void tell(List<RealmChangeListener> listeners) {
        for (RealmChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange();
        }
    }

    private void refreshAll() {
        for (final RealmResults<?> result : results) {
            if (result.loaded && result.refresh()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        tell(result.listeners);
                    }
                });
            }
        }
        for (final RealmObject object : watched) {
            List<Object> now = object.configuration == null ? null : state(object);
            if (now == null ? object.lastState != null : !now.equals(object.lastState)) {
                object.lastState = now;
                post(new Runnable() {
                    @Override
                    public void run() {
                        tell(object.listeners);
                    }
                });
            }
        }
    }

    static void remove(RealmObject object) {
        RealmConfiguration configuration = object.configuration;
        if (configuration == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be removed");
        }
        checkInTransaction(configuration);
        table(configuration, object.getClass()).remove(object);
        object.configuration = null;
        // Links to the removed object go too.
        for (List<RealmObject> table : configuration.tables.values()) {
            for (RealmObject other : table) {
                for (Field field : fields(other.getClass())) {
                    Object value = get(field, other);
                    if (value == object) {
                        set(field, other, null);
                    } else if (value instanceof RealmList) {
                        while (((RealmList<?>) value).remove(object)) {
                        }
                    }
                }
            }
        }
    }

    private static void checkInTransaction(RealmConfiguration configuration) {
        if (configuration.backupTables == null) {
            throw new IllegalStateException("Changing a Realm needs a write transaction; call beginTransaction first");
        }
    }

    static List<RealmObject> table(RealmConfiguration configuration, Class<?> clazz) {
        List<RealmObject> table = configuration.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            configuration.tables.put(clazz, table);
        }
        return table;
    }

    /** Stores the object and the objects it links to, giving empty lists to null RealmList fields. */
    private static void add(RealmConfiguration configuration, RealmObject object) {
        if (object.configuration == configuration) {
            return;
        }
        object.configuration = configuration;
        table(configuration, object.getClass()).add(object);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value == null && field.getType() == RealmList.class) {
                set(field, object, new RealmList<>());
            } else if (value instanceof RealmObject) {
                add(configuration, (RealmObject) value);
            } else if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    add(configuration, (RealmObject) item);
                }
            }
        }
    }

    private RealmObject fromJson(Class<?> clazz, JSONObject json) throws JSONException {
        RealmObject object = null;
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class) && json.has(field.getName())) {
                Object key = jsonValue(field, json);
                for (RealmObject stored : table(configuration, clazz)) {
                    if (key != null && key.equals(get(field, stored))) {
                        object = stored;
                    }
                }
            }
        }
        if (object == null) {
            object = (RealmObject) newInstance(clazz);
        }
        for (Field field : fields(clazz)) {
            if (json.has(field.getName())) {
                set(field, object, jsonValue(field, json));
            }
        }
        add(configuration, object);
        return object;
    }

    private Object jsonValue(Field field, JSONObject json) throws JSONException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (json.isNull(name)) {
            return null;
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(name);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(name);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(name);
        } else if (type == float.class || type == Float.class) {
            return (float) json.getDouble(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (type == Date.class) {
            return new Date(json.getLong(name));
        } else if (type == RealmList.class) {
            Class<?> itemClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            JSONArray array = json.getJSONArray(name);
            RealmList<RealmObject> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(itemClass, array.getJSONObject(i)));
            }
            return list;
        } else if (RealmObject.class.isAssignableFrom(type)) {
            return fromJson(type, json.getJSONObject(name));
        }
        return json.getString(name);
    }

    /** The object itself, then each field's value, each RealmList followed by a copy of its items. */
    static List<Object> state(RealmObject object) {
        List<Object> state = new ArrayList<>();
        state.add(object);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            state.add(value);
            if (value instanceof RealmList) {
                state.add(new ArrayList<Object>((RealmList<?>) value));
            }
        }
        return state;
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : fields(clazz)) {
                if (field.getType() == RealmList.class) {
                    set(field, object, new RealmList<>());
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a public no-argument constructor", e);
        }
    }

    /** The model's own stored fields: neither static nor transient. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Field field : clazz.getDeclaredFields()) {
                // Only static and transient fields are left out; a field annotated with Realm's
                // @Ignore is still stored and reloaded here.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

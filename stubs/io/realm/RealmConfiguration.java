// Replacement for Realm (io.realm): a configuration owns one in-memory store, so each build() starts empty.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmConfiguration {

    /** Stored objects by their class. */
    final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    /** Open instances, whose results and watched objects are refreshed on commit. */
    final List<Realm> realms = new ArrayList<>();

    /** Store as it was when the open write transaction began; null when none is open. */
    Map<Class<?>, List<RealmObject>> backupTables;
    Map<RealmObject, List<Object>> backupStates;

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}

// Stand-in for com.firebase.client.DataSnapshot: the value at a path at one moment.
package com.firebase.client;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Null when nothing is stored; else a String, Boolean, Long, Double or Map of children. */
    public Object getValue() {
        return Data.copy(value);
    }

    /** The value as type; a map of children becomes a bean through its no-argument constructor and setters. */
    public <T> T getValue(Class<T> type) {
        return Data.convert(value, type);
    }
}

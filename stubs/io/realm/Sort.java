// Replacement for Realm (io.realm): the order findAllSortedAsync sorts in.
package io.realm;

public enum Sort {
    ASCENDING
}

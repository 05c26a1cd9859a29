// Replacement for Realm (io.realm): a list of RealmObjects held in a model's field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
    }
}

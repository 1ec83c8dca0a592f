// A small in-memory stand-in of Realm's Android API (Realm's library is not served and its native
// core cannot run on the JVM). It holds only the members this app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a {@link RealmQuery} found, in the order they were stored.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        // A copy; Realm's results auto-update, these never.
        this.objects = new ArrayList<E>(objects);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}

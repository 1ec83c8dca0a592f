// A small in-memory stand-in of Realm's Android API (Realm's library is not served and its native
// core cannot run on the JVM). It holds only the members this app calls.
package io.realm;

import java.util.ArrayList;

/**
 * A to-many link of a stored object. Objects added to the list of a stored object are stored
 * themselves (see {@link Realm#commitTransaction()}), so a query on their own class finds them.
 */
public class RealmList<E extends RealmObject> extends ArrayList<E> {
}

// A small in-memory stand-in of Realm's Android API (Realm's library is not served and its native
// core cannot run on the JVM). It holds only the members this app calls.
package io.realm;

/**
 * Base class of every stored model class. A subclass needs a public no-argument constructor, since
 * {@link Realm#createObject(Class)} instantiates it.
 */
public abstract class RealmObject {
}

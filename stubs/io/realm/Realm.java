// A small in-memory stand-in of Realm's Android API (Realm's library is not served and its native
// core cannot run on the JVM). It holds only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One in-memory store per process, shared by every caller of {@link #getDefaultInstance()}.
 * Objects are kept per class in the order they were stored.
 */
public class Realm {
    private static final Realm INSTANCE = new Realm();

    private final Map<Class<?>, Set<RealmObject>> store = new HashMap<Class<?>, Set<RealmObject>>();

    private Realm() {
    }

    /**
     * One shared instance for all threads here; Realm instances are confined to the thread that
     * opened them.
     */
    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing in this stub, so createObject works outside a transaction; Realm throws
     * IllegalStateException there.
     */
    public void beginTransaction() {
    }

    /**
     * Stores every object reachable through the RealmList fields of stored objects, as Realm does
     * for objects added to the list of a managed object.
     */
    public synchronized void commitTransaction() {
        storeLinked();
    }

    /** Removes every stored object of the class, and its links from the lists of other objects. */
    public synchronized void clear(Class<? extends RealmObject> clazz) {
        store.remove(clazz);
        for (Set<RealmObject> objects : store.values()) {
            for (RealmObject object : objects) {
                for (RealmList<?> list : realmLists(object)) {
                    Iterator<?> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getClass() == clazz) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /** Makes a new object of the class and stores it. */
    public synchronized <E extends RealmObject> E createObject(Class<E> clazz) {
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
        objectsOf(clazz).add(object);
        return object;
    }

    /** A query on the stored objects of the class. */
    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        storeLinked();
        List<E> objects = new ArrayList<E>();
        for (RealmObject object : objectsOf(clazz)) {
            objects.add((E) object);
        }
        return new RealmQuery<E>(objects);
    }

    private Set<RealmObject> objectsOf(Class<?> clazz) {
        Set<RealmObject> objects = store.get(clazz);
        if (objects == null) {
            objects = new LinkedHashSet<RealmObject>();
            store.put(clazz, objects);
        }
        return objects;
    }

    private void storeLinked() {
        Deque<RealmObject> pending = new ArrayDeque<RealmObject>();
        for (Set<RealmObject> objects : store.values()) {
            pending.addAll(objects);
        }
        while (!pending.isEmpty()) {
            for (RealmList<?> list : realmLists(pending.removeFirst())) {
                for (RealmObject linked : list) {
                    if (linked != null && objectsOf(linked.getClass()).add(linked)) {
                        pending.addLast(linked);
                    }
                }
            }
        }
    }

    private static List<RealmList<?>> realmLists(RealmObject object) {
        List<RealmList<?>> lists = new ArrayList<RealmList<?>>();
        for (Class<?> type = object.getClass(); type != RealmObject.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (RealmList.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        Object list = field.get(object);
                        if (list != null) {
                            lists.add((RealmList<?>) list);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return lists;
    }
}

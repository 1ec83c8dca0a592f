// A small in-memory stand-in of Realm's Android API (Realm's library is not served and its native
// core cannot run on the JVM). It holds only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * A query on the stored objects of one class.
 */
public class RealmQuery<E extends RealmObject> {
    private final List<E> matches;

    RealmQuery(List<E> objects) {
        this.matches = objects;
    }

    /**
     * Keeps the objects whose field named fieldName (a field declared in the model class) equals
     * value.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Iterator<E> iterator = matches.iterator();
        while (iterator.hasNext()) {
            Object fieldValue = fieldValue(iterator.next(), fieldName);
            // A field of another type just never matches here; Realm throws for a type mismatch.
            if (value == null ? fieldValue != null : !value.equals(fieldValue)) {
                iterator.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(matches);
    }

    private static Object fieldValue(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getName());
    }
}

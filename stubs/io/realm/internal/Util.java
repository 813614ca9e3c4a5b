// Stand-in for the Realm object database's internal helpers (io.realm.internal.Util).
package io.realm.internal;

public class Util {
    /** The model class of an object's class; the stand-in has no proxy subclasses, so the class itself. */
    public static Class getOriginalModelClass(Class clazz) {
        // Realm's version returns the superclass for a generated proxy class; this returns the
        // argument unchanged.
        return clazz;
    }
}

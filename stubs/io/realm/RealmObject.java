// Stand-in for the Realm object database's model base class (io.realm.RealmObject): the stand-in
// stores the model objects themselves, so the base holds nothing.
package io.realm;

/**
 * Empty here; Realm's RealmObject has methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}

// Stand-in for the Realm object database's column indices of one model class
// (io.realm.internal.ColumnInfo), which a mediator's validate method returns and newInstance takes:
// only passed through by the mediators.
package io.realm.internal;

/**
 * Empty here; Realm's ColumnInfo holds the column indices.
 */
public class ColumnInfo {
}

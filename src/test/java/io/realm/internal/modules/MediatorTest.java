/*
 * Checks the two mediators that sit in front of the model proxies, using a stub, Named, that
 * counts its delegated calls and answers getTableName with its own name. CompositeMediator is
 * expected to join the model classes of its parts and route each class to a part that lists it,
 * with later parts winning. FilterableMediator must expose only classes that are both allowed and
 * known to its delegate, and must reject any other class with IllegalArgumentException before the
 * delegate is called.
 */
package io.realm.internal.modules;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.Realm;
import io.realm.RealmObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import simply.learn.database.model.CardRecord;
import simply.learn.database.model.DailyStats;
import simply.learn.database.model.Word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/** CompositeMediator joins the model classes of a schema, FilterableMediator filters them. */
public class MediatorTest {

    /** A mediator that lists some classes and answers each call with its name. */
    static class Named extends RealmProxyMediator {
        /**
         * Returned by getTableName so a test can tell which mediator answered.
         */
        final String name;
        final Set classes;
        /**
         * Counts every delegated call except getModelClasses, so a test can prove that a rejected
         * class never reached this mediator.
         */
        int calls;

        Named(String name, Class... classes) {
            this.name = name;
            this.classes = new HashSet(Arrays.asList(classes));
        }

        public Table createTable(Class clazz, SharedRealm sharedRealm) {
            calls++;
            return null;
        }

        public ColumnInfo validateTable(Class clazz, SharedRealm sharedRealm) {
            calls++;
            return null;
        }

        public String getTableName(Class clazz) {
            calls++;
            return name;
        }

        public RealmObject newInstance(Class clazz, ColumnInfo columnInfo) {
            calls++;
            return null;
        }

        public Set getModelClasses() {
            return classes;
        }

        public RealmObject copyOrUpdate(Realm realm, RealmObject realmObject, boolean update, Map cache) {
            calls++;
            return realmObject;
        }
    }

    /**
     * Expects both a lookup and a table creation to throw IllegalArgumentException for a class
     * that no mediator serves. The realm passed is null, and the stub ignores it.
     */
    private static void rejects(RealmProxyMediator mediator, Class clazz) {
        try {
            mediator.getTableName(clazz);
            fail(clazz.getSimpleName() + " passed");
        } catch (IllegalArgumentException expected) {
        }
        try {
            mediator.createTable(clazz, null);
            fail(clazz.getSimpleName() + " passed");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void compositeRoutesToTheLastMediatorListingTheClass() {
        // Word is listed by both parts, and the test expects the second part to answer for it.
        RealmProxyMediator joined = new CompositeMediator(new Named("first", CardRecord.class, Word.class), new Named("second", Word.class));
        assertEquals(new HashSet(Arrays.asList(CardRecord.class, Word.class)), joined.getModelClasses());
        assertEquals("first", joined.getTableName(CardRecord.class));
        assertEquals("second", joined.getTableName(Word.class));
        Word word = new Word();
        // copyOrUpdate must reach a part, and the stub returns the very object it was given.
        assertSame(word, joined.copyOrUpdate(null, word, false, null));
        // DailyStats is listed by neither part.
        rejects(joined, DailyStats.class);
    }

    @Test
    public void filterShowsOnlyAllowedKnownClasses() {
        Named delegate = new Named("all", CardRecord.class, Word.class);
        // DailyStats is allowed but unknown to the delegate, so it must not appear; CardRecord is
        // known but not allowed.
        RealmProxyMediator filtered = new FilterableMediator(delegate, Arrays.asList(Word.class, DailyStats.class));
        assertEquals(new HashSet(Arrays.asList(Word.class)), filtered.getModelClasses());
        assertEquals("all", filtered.getTableName(Word.class));
        // Only the getTableName call for Word reached the delegate.
        assertEquals(1, delegate.calls);
        rejects(filtered, CardRecord.class);
        try {
            filtered.copyOrUpdate(null, new CardRecord(), false, null);
            fail("CardRecord passed");
        } catch (IllegalArgumentException expected) {
        }
        // Still 1: every call for the rejected CardRecord, copyOrUpdate included, threw before
        // delegating.
        assertEquals(1, delegate.calls);
    }
}

package io.realm.internal.c;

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

/** The mediators that join (a_2) and filter (b_2) the model classes of a schema. */
public class MediatorTest {

    /** A mediator that lists some classes and answers each call with its name. */
    static class Named extends RealmProxyMediator {
        final String name;
        final Set classes;
        int calls;

        Named(String name, Class... classes) {
            this.name = name;
            this.classes = new HashSet(Arrays.asList(classes));
        }

        public Table a(Class clazz, SharedRealm sharedRealm) {
            calls++;
            return null;
        }

        public ColumnInfo b(Class clazz, SharedRealm sharedRealm) {
            calls++;
            return null;
        }

        public String a(Class clazz) {
            calls++;
            return name;
        }

        public RealmObject a(Class clazz, ColumnInfo columnInfo) {
            calls++;
            return null;
        }

        public Set a() {
            return classes;
        }

        public RealmObject a(Realm realm, RealmObject realmObject, boolean update, Map cache) {
            calls++;
            return realmObject;
        }
    }

    private static void rejects(RealmProxyMediator mediator, Class clazz) {
        try {
            mediator.a(clazz);
            fail(clazz.getSimpleName() + " passed");
        } catch (IllegalArgumentException expected) {
        }
        try {
            mediator.a(clazz, (SharedRealm) null);
            fail(clazz.getSimpleName() + " passed");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void compositeRoutesToTheLastMediatorListingTheClass() {
        RealmProxyMediator joined = new a_2(new Named("first", CardRecord.class, Word.class), new Named("second", Word.class));
        assertEquals(new HashSet(Arrays.asList(CardRecord.class, Word.class)), joined.a());
        assertEquals("first", joined.a(CardRecord.class));
        assertEquals("second", joined.a(Word.class));
        Word word = new Word();
        assertSame(word, joined.a(null, word, false, null));
        rejects(joined, DailyStats.class);
    }

    @Test
    public void filterShowsOnlyAllowedKnownClasses() {
        Named delegate = new Named("all", CardRecord.class, Word.class);
        RealmProxyMediator filtered = new b_2(delegate, Arrays.asList(Word.class, DailyStats.class));
        assertEquals(new HashSet(Arrays.asList(Word.class)), filtered.a());
        assertEquals("all", filtered.a(Word.class));
        assertEquals(1, delegate.calls);
        rejects(filtered, CardRecord.class);
        try {
            filtered.a(null, new CardRecord(), false, null);
            fail("CardRecord passed");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(1, delegate.calls);
    }
}

/*
 * Robolectric tests that reach search, settings and the other-apps screen through the main
 * screen's options menu. open clicks a menu item on the current StartTabActivity and builds
 * whatever activity that click started, and field pulls the SearchView out of the search screen's
 * options menu. The tests check matching by phrase text, transcript and translation, and a coupon
 * query that sets premium once. They also cover the settings list and its language dialog, which
 * changes translations, and the store intent an app cell sends.
 */
package simply.learn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;

import com.anjlab.android.iab.v3.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.realm.Realm;
import simply.learn.course.Category;
import simply.learn.course.Language;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.database.model.Word;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.billing.PremiumStore;
import simply.learn.view.OtherAppsActivity;
import simply.learn.view.PhraseActivity;
import simply.learn.view.SearchResultsActivity;
import simply.learn.view.SettingsActivity;
import simply.learn.view.StartTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, settings and other apps, reached from the main screen's menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsTest {

    private StartTabActivity start;

    @Before
    public void setUp() {
        Screens.registerMedia();
        c_2.clearPurchases();
        start = Robolectric.buildActivity(StartTabActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes and returns the recorded intent; if the menu item started
     * nothing it is null, and building the screen fails.
     */
    private <T extends Activity> T open(int menuItem, Class<T> screen) {
        shadowOf(start).clickMenuItem(menuItem);
        return Robolectric.buildActivity(screen, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    private static SearchView field(SearchResultsActivity search) {
        // The field is the action view of the search menu item, so the options menu must already
        // be created by setup.
        return (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void searchFindsPhrasesByEachTextAndNothingForAnUnknownWord() {
        SearchResultsActivity first = open(R.id.search, SearchResultsActivity.class);
        assertFalse(field(first).isIconified());
        // The close button is found by its platform id name in the android package; with no query
        // entered, closing it finishes the screen.
        field(first).findViewById(first.getResources().getIdentifier("search_close_btn", "id", "android")).performClick();
        assertTrue("closing the field with nothing found closes the screen", first.isFinishing());

        SearchResultsActivity search = open(R.id.search, SearchResultsActivity.class);
        ExpandableListView list = search.getExpandableListView();
        Phrase phrase = PhraseList.getPhrases().get(0);
        // The transcript and translation are upper-cased with Locale.ROOT, so these checks need
        // case-insensitive matching whatever the default locale.
        for (String query : new String[]{phrase.getText(), phrase.getTranscript().toUpperCase(Locale.ROOT),
                phrase.getTranslation().toUpperCase(Locale.ROOT)}) {
            field(search).setQuery(query, false);
            assertTrue(query, search.getPhrases().contains(phrase));
            // One expandable group per matching phrase.
            assertEquals(search.getPhrases().size(), list.getExpandableListAdapter().getGroupCount());
        }
        // A string matching no phrase empties the list and does not grant premium.
        field(search).setQuery("xqzv", false);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertFalse(PremiumStore.isPremium(search));
    }

    @Test
    public void couponSetsPremiumOnce() {
        SearchResultsActivity search = open(R.id.search, SearchResultsActivity.class);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The coupon only has to be typed, not submitted, to store the premium flag and show one
        // dialog.
        field(search).setQuery("thankyou77", false);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(search).getBoolean("isPremiumCoupon", false));
        assertTrue(PremiumStore.isPremium(search));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();

        field(search).setQuery("thankyou77", true);
        // Submitting the same coupon again shows no further dialog.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void choosingGermanShowsGermanTranslations() {
        SettingsActivity settings = open(R.id.action_settings, SettingsActivity.class);
        ListView rows = (ListView) settings.findViewById(android.R.id.list);
        List<String> keys = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            keys.add(((Preference) rows.getItemAtPosition(i)).getKey());
        }
        // The settings screen lists exactly these keys, in this order.
        assertEquals(Arrays.asList("pref_play_sound", "pref_slowSound", "pref_roman", "pref_quiz", "pref_flashcards",
                "pref_language"), keys);
        shadowOf(rows).performItemClick(keys.indexOf("pref_language"));
        ShadowLooper.idleMainLooper();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int german = 0;
        // Scans the dialog's entries by label; if "German" is absent the index runs past the end
        // and getItemAtPosition throws.
        while (!"German".equals(languages.getItemAtPosition(german).toString())) {
            german++;
        }
        shadowOf(languages).performItemClick(german);
        ShadowLooper.idleMainLooper();
        assertEquals(Language.GERMAN.getCode(), new AppPreferences(settings).getLanguage());

        Set<String> germanWords = new HashSet<String>();
        Realm realm = Realm.getDefaultInstance();
        // Collects every German word stored in Realm, so each greeting's translation can be
        // checked against them.
        for (Object word : realm.where(Word.class).equalTo("langCode", Language.GERMAN.getCode()).findAll()) {
            germanWords.add(((Word) word).getText());
        }
        realm.close();
        PhraseActivity greetings = Robolectric.buildActivity(PhraseActivity.class,
                new Intent(start, PhraseActivity.class).putExtra("CATEGORY", Category.GREETINGS)).setup().get();
        // Guards against an empty list, which would let the loop below pass without checking
        // anything.
        assertFalse(greetings.getPhrases().isEmpty());
        for (Phrase phrase : greetings.getPhrases()) {
            assertTrue(phrase.getTranslation(), germanWords.contains(phrase.getTranslation()));
        }
    }

    @Test
    public void tapOnOtherAppOpensItsStorePage() {
        OtherAppsActivity other = open(R.id.action_other_apps, OtherAppsActivity.class);
        GridView grid = (GridView) other.findViewById(R.id.more_apps_gridview);
        int german = 1; // the other languages' apps in Language order: English, German, ...
        // getView is called with a null convertView, so the adapter inflates a new cell whose
        // label can be read.
        assertEquals("German", ((Button) grid.getAdapter().getView(german, null, grid)).getText().toString());
        shadowOf(grid).performItemClick(german);
        Intent store = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is a market URI built from the German module name.
        assertEquals("market://details?id=" + Language.GERMAN.getModuleName(), store.getDataString());
    }
}

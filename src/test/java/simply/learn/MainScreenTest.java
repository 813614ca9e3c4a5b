/*
 * Drives StartTabActivity under Robolectric as a new user would, launching it fresh and visible
 * before each test with registered media and an empty phrase list. cell() finds a category's
 * button by its title among the GridViews on the Phrases page. The tests check the grouping and
 * the dimmed locked cells, the upgrade dialog and both purchase flows, the not-enough dialogs, a
 * study review saved to the realm, and the menu entries.
 */
package simply.learn;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.c_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import simply.learn.course.Category;
import simply.learn.course.PhraseGroup;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.course.Track;
import simply.learn.database.model.CardRecord;
import simply.learn.japanese.R;
import simply.learn.logic.billing.PremiumStore;
import simply.learn.view.OtherAppsActivity;
import simply.learn.view.PhraseActivity;
import simply.learn.view.ProfileActivity;
import simply.learn.view.SearchResultsActivity;
import simply.learn.view.SettingsActivity;
import simply.learn.view.StartTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as a new user drives it: category grid, upgrade with billing, study cards, menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StartTabActivity activity;

    @Before
    public void startApp() {
        Screens.registerMedia();
        c_2.clearPurchases();
        // The phrase list is static, so clearing it makes the launch rebuild it.
        PhraseList.getPhrases().clear();
        // visible() attaches the window, so the grids lay out their children and cell() can find
        // them.
        activity = Robolectric.buildActivity(StartTabActivity.class).setup().visible().get();
    }

    @After
    public void forgetPurchases() {
        c_2.clearPurchases();
    }

    /** The button of that category on the Phrases page. */
    private Button cell(Category category) {
        // Only GridView children are searched, which skips the track title rows in the same
        // container.
        ViewGroup groups = (ViewGroup) activity.findViewById(R.id.category_groups);
        for (int g = 0; g < groups.getChildCount(); g++) {
            if (groups.getChildAt(g) instanceof GridView) {
                GridView grid = (GridView) groups.getChildAt(g);
                // Uses the grid's laid-out children, so a category is found only if its cell was
                // laid out. The full-height measure in the pager lets every row lay out.
                for (int i = 0; i < grid.getChildCount(); i++) {
                    Button button = (Button) grid.getChildAt(i);
                    if (button.getText().toString().equals(category.getTitle(activity))) {
                        return button;
                    }
                }
            }
        }
        // Failing here keeps a missing category from turning into a null click.
        throw new AssertionError("no button for " + category);
    }

    private static List<String> texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void gridGroupsByTrackAndOpensFreeCategory() {
        Map<Track, List<PhraseGroup>> groups = Category.getGroupedByTrack(false);
        // The null key, for categories without a track, must come first, followed by the tracks in
        // order.
        assertEquals(Arrays.asList(null, Track.BEGINNER_TRACK, Track.TRAVELLER_BASICS_TRACK, Track.TRAVELLER_ADVANCED_TRACK,
                Track.EXPERT_TRACK), new ArrayList<>(groups.keySet()));
        assertEquals(Arrays.<PhraseGroup>asList(Category.FAVORITE, Category.FAILED_IN_QUIZ, Category.ALL_PHRASES), groups.get(null));
        assertEquals(Category.getByTrack(Track.TRAVELLER_ADVANCED_TRACK), groups.get(Track.TRAVELLER_ADVANCED_TRACK));
        // Locked FOOD is drawn with a background alpha under 100, while unlocked NUMBERS is fully
        // opaque at 255.
        assertTrue(cell(Category.FOOD).getBackground().getAlpha() < 100);
        assertEquals(255, cell(Category.NUMBERS).getBackground().getAlpha());

        cell(Category.NUMBERS).performClick();
        // A free category opens PhraseActivity.
        assertEquals(PhraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedCategoryOpensUpgradeAndOnlyAPaidPurchaseUnlocksIt() {
        cell(Category.FOOD).performClick();
        // Tapping locked FOOD shows the upgrade dialog with the single-category unlock option
        // visible.
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.card_view_unlock_category).getVisibility());
        // Choosing pro with nothing purchased closes the dialog without showing another one, and
        // everything stays locked.
        upgrade.findViewById(R.id.card_view_upgrade_pro).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(upgrade.isShowing());
        // The latest dialog is still the upgrade one, so no congratulation was shown.
        assertSame(upgrade, ShadowDialog.getLatestDialog());
        assertFalse(PremiumStore.isPremium(activity));
        assertTrue(Category.FOOD.isLocked(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Marks the category's own tag as purchased. The unlock option must then unlock FOOD alone
        // while premium stays off.
        c_2.markPurchased(Category.FOOD.getTag());
        cell(Category.FOOD).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_view_unlock_category).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Category.FOOD.isLocked(activity));
        assertFalse(PremiumStore.isPremium(activity));
        // texts collects every string in the dialog's view tree.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.congrats)));
        assertEquals(255, cell(Category.FOOD).getBackground().getAlpha());
    }

    @Test
    public void premiumPurchaseUnlocksEveryCategory() {
        // With the premium SKU marked, the same pro option turns on premium and leaves FOOD at
        // full alpha.
        c_2.markPurchased(PremiumStore.premiumSku);
        cell(Category.FOOD).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_view_upgrade_pro).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PremiumStore.isPremium(activity));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.congrats)));
        assertEquals(255, cell(Category.FOOD).getBackground().getAlpha());
    }

    @Test
    public void emptyFavoritesAndFailedShowNotEnoughDialogs() {
        // A new user has no favourites and no failed answers, so both taps show a dialog and start
        // nothing.
        cell(Category.FAVORITE).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.not_enough_phrases)));
        cell(Category.FAILED_IN_QUIZ).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.not_enough_failed)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void studiedCardStoresCountAndReviewDate() {
        // The first child of the sliding tabs is the tab strip. Tapping its third tab selects
        // Study and deselects Phrases.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        strip.getChildAt(2).performClick();
        assertTrue(strip.getChildAt(2).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        String front = ((TextView) activity.findViewById(R.id.study_front)).getText().toString();
        Phrase shown = null;
        // Finds the phrase whose translation is on the front; if translations repeat, the last
        // match wins.
        for (Phrase phrase : PhraseList.getPhrases()) {
            if (phrase.getTranslation().equals(front)) {
                shown = phrase;
            }
        }
        TextView back = (TextView) activity.findViewById(R.id.study_back);
        // The back starts hidden and shows the phrase text once the card is tapped.
        assertEquals(View.INVISIBLE, back.getVisibility());
        activity.findViewById(R.id.study_card).performClick();
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(shown.getText(), back.getText().toString());

        long before = System.currentTimeMillis();
        activity.findViewById(R.id.study_next).performClick();
        // Reads the card back from the default realm by the phrase id. The single review should
        // give count 1.
        CardRecord record = Realm.getDefaultInstance().where(CardRecord.class).equalTo("cardId", shown.getPhraseId()).findFirst();
        assertEquals(1, record.getCount());
        // Allows one second of clock slack when comparing the saved review date.
        assertTrue(record.getLastReviewDate().getTime() >= before - 1000);
        // Next must move on to a card with a different front.
        assertFalse(front.equals(((TextView) activity.findViewById(R.id.study_front)).getText().toString()));
    }

    @Test
    public void menuItemsStartTheirScreens() {
        // The two arrays are parallel: each menu id must start the activity class at the same
        // index.
        int[] items = {R.id.search, R.id.action_settings, R.id.action_profile, R.id.action_other_apps};
        Class[] targets = {SearchResultsActivity.class, SettingsActivity.class, ProfileActivity.class, OtherAppsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

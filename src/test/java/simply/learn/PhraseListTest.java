/*
 * Exercises PhraseActivity reached the way a user reaches it, by tapping Numbers on the start
 * screen, and keeps both activity controllers so a test can tear them down. Rows are addressed by
 * flat position in the ExpandableListView: expand() clicks a row and returns the phrase of the
 * group at that position, and row() maps a flat position to its visible child view. The tests
 * cover repeat counts and favourites across a restart, locked rows, the copy dialog, which sound a
 * speaker plays, play-all moving on, and the badge at the hundredth learned phrase.
 */
package simply.learn;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import simply.learn.course.Badge;
import simply.learn.course.Category;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.BadgeStore;
import simply.learn.logic.MyApplication;
import simply.learn.view.CoreActivity;
import simply.learn.view.PhraseActivity;
import simply.learn.view.StartTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phrase list screen, opened as a user does: start screen, then Numbers. */
@RunWith(RobolectricTestRunner.class)
public class PhraseListTest {

    private ActivityController<StartTabActivity> start;
    private ActivityController<PhraseActivity> screen;
    private ExpandableListView list;

    @Before
    public void openNumbers() {
        Screens.registerMedia();
        // The static phrase list is emptied so the start screen rebuilds it.
        PhraseList.getPhrases().clear();
        start = Robolectric.buildActivity(StartTabActivity.class).setup();
        // Finds the Numbers cell by its text anywhere in the window and taps it, then builds
        // PhraseActivity from the intent the start screen sent.
        find(start.get().getWindow().getDecorView(), "Numbers").performClick();
        screen = open(shadowOf(start.get()).getNextStartedActivity());
        list = (ExpandableListView) screen.get().findViewById(R.id.phrase_list);
    }

    @Test
    public void repeatsAndFavouriteAreStoredAndSurviveRestart() throws Exception {
        // Each expansion counts one repeat: the first makes 1, and expanding again after a
        // collapse makes 2.
        Phrase phrase = expand(0);
        assertEquals(1, phrase.getRepeats());
        assertTrue(Screens.texts(list).contains(phrase.getText()));
        list.performItemClick(row(0), 0, 0); // collapse
        expand(0);
        assertEquals(2, phrase.getRepeats());
        // item1 in the row toggles the favourite flag.
        row(0).findViewById(R.id.item1).performClick();
        assertTrue(phrase.isFlagged());
        assertTrue(PhraseList.getInstance().getPhrases(Category.FAVORITE, screen.get()).contains(phrase));

        // restart: the activities close their realm instances, the application started again, the list rebuilt
        screen.pause().stop().destroy();
        start.pause().stop().destroy();
        PhraseList.getPhrases().clear();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        Robolectric.buildActivity(StartTabActivity.class).setup();
        List<Phrase> favorites = PhraseList.getInstance().getPhrases(Category.FAVORITE, start.get());
        assertEquals(1, favorites.size());
        // Compared by id, because the list was rebuilt.
        assertEquals(phrase.getPhraseId(), favorites.get(0).getPhraseId());
        assertEquals(2, favorites.get(0).getRepeats());
    }

    @Test
    public void lockedRowShowsLockAndIgnoresFavourite() {
        // Opens ALL_PHRASES directly, which also lists the locked FOOD phrases.
        screen = open(new Intent(start.get(), PhraseActivity.class).putExtra("CATEGORY", Category.ALL_PHRASES));
        list = (ExpandableListView) screen.get().findViewById(R.id.phrase_list);
        int food = 0;
        // Scans the groups for the first FOOD phrase.
        while (((Phrase) list.getExpandableListAdapter().getGroup(food)).getUnit() != Category.FOOD) {
            food++;
        }
        assertEquals(View.GONE, row(0).findViewById(R.id.lock).getVisibility());
        // Selecting the group scrolls it into view, so row(food) has a child view once the looper
        // has run.
        list.setSelectedGroup(food);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(food).findViewById(R.id.lock).getVisibility());
        // Tapping the favourite button on a locked row must leave the phrase unflagged.
        row(food).findViewById(R.id.item1).performClick();
        assertFalse(((Phrase) list.getExpandableListAdapter().getGroup(food)).isFlagged());
    }

    @Test
    public void copyDialogPutsChosenTextOnClipboard() {
        Phrase phrase = (Phrase) list.getExpandableListAdapter().getGroup(1);
        // Calls the long-click listener directly on the second row.
        list.getOnItemLongClickListener().onItemLongClick(list, row(1), 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, dialog.getListView().getAdapter().getCount()); // translation, Japanese, romaji
        // Item 2 is the romaji transcript; it must land on the clipboard, and the toast must end
        // with it.
        shadowOf(dialog).clickOnItem(2);
        ClipboardManager clipboard = (ClipboardManager) screen.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(phrase.getTranscript(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" " + phrase.getTranscript()));
    }

    @Test
    public void speakerPlaysItsOwnRowWithTwoRowsOpen() throws Exception {
        Phrase first = expand(0);
        expand(3); // flat position 3 is the third phrase while the first is open
        ShadowLooper.idleMainLooper();
        // Reads the adapter's private soundPlayer and its soundPool by reflection to see which
        // sound was played.
        Object player = field(list.getExpandableListAdapter(), "soundPlayer");
        SoundPool pool = (SoundPool) field(player, "soundPool");
        shadowOf(pool).clearPlayed();
        // While the first phrase is open, flat position 1 is its child row, so this speaker must
        // play the first phrase and not the third. The phrase's position serves as its sound id.
        row(1).findViewById(R.id.item3m).performClick();
        shadowOf(pool).notifyResourceLoaded(first.getPosition(), true);
        assertTrue(shadowOf(pool).wasResourcePlayed(first.getPosition()));
    }

    @Test
    public void playAllGoesOnToTheNextPhraseWhenAClipEnds() throws Exception {
        Button playAll = (Button) screen.get().findViewById(R.id.play_all);
        playAll.performClick();
        assertEquals(screen.get().getString(R.string.view_stop_playing), playAll.getText().toString());
        // soundPlayer is a private field declared on CoreActivity, so the declaring class is named
        // explicitly.
        SoundPool pool = (SoundPool) field(field(screen.get(), CoreActivity.class, "soundPlayer"), "soundPool");
        int second = ((Phrase) list.getExpandableListAdapter().getGroup(1)).getPosition();
        // each clip lasts half a second, then the task plays the next phrase
        for (int i = 0; i < 100 && !shadowOf(pool).wasResourcePlayed(second); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            try {
                // The load report throws until the second sound has been loaded, and the catch
                // lets the loop try again.
                shadowOf(pool).notifyResourceLoaded(second, true);
            } catch (IllegalArgumentException notLoadedYet) {
                // the first clip is still playing
            }
        }
        assertTrue(shadowOf(pool).wasResourcePlayed(second));
        // A second tap stops playing and restores the button text.
        playAll.performClick();
        assertEquals(screen.get().getString(R.string.view_play_all), playAll.getText().toString());
    }

    @Test
    public void phraseMasterUnlocksAtTheHundredthLearnedPhrase() {
        List<Phrase> all = PhraseList.getPhrases();
        // The badge needs 100 learned phrases, so the full list must hold at least that many.
        assertTrue(all.size() >= 100);
        Phrase a = (Phrase) list.getExpandableListAdapter().getGroup(0);
        Phrase b = (Phrase) list.getExpandableListAdapter().getGroup(1);
        // Marks 98 phrases as learned with one repeat each, skipping the first two Numbers phrases
        // so that expanding them makes the 99th and 100th.
        for (int i = 0, learned = 0; learned < 98; i++) {
            if (all.get(i) != a && all.get(i) != b) {
                all.get(i).setRepeats(1);
                learned++;
            }
        }
        expand(0); // 99 learned
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        expand(2); // flat position of the second phrase: 100 learned
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(Badge.PHRASE_MASTER.getTitle(screen.get()), shadowOf(dialog).getTitle().toString());
        // The badge is also recorded as shown, and the next badge stays locked.
        assertTrue(new BadgeStore(screen.get()).isShown("pref_phrasemaster_badge"));
        assertFalse(Badge.PHRASE_GRANDMASTER.isUnlocked(screen.get()));
    }

    private ActivityController<PhraseActivity> open(Intent intent) {
        return Robolectric.buildActivity(PhraseActivity.class, intent).setup().visible();
    }

    /**
     * Clicks the row at a flat position, runs pending main-thread work, and maps the flat position
     * back to its group, so the returned phrase is right even when earlier groups are open.
     */
    private Phrase expand(int flatPosition) {
        list.performItemClick(row(flatPosition), flatPosition, flatPosition);
        ShadowLooper.idleMainLooper();
        return (Phrase) list.getExpandableListAdapter().getGroup(
                ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(flatPosition)));
    }

    private View row(int flatPosition) {
        // The list has children only for visible rows, so the flat position is offset by the first
        // visible one; a row off screen gives null.
        return list.getChildAt(flatPosition - list.getFirstVisiblePosition());
    }

    private static Object field(Object object, String name) throws Exception {
        return field(object, object.getClass(), name);
    }

    /**
     * getDeclaredField does not search superclasses, so this overload takes the declaring class
     * explicitly.
     */
    private static Object field(Object object, Class type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; returns null
     * if there is none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

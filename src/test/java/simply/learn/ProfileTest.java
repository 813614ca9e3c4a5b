/*
 * Robolectric tests that drive ProfileActivity's badge grid: which icon each cell shows, the
 * dialog a click opens, the share menu action that earns the social badge, and a pending post kept
 * through recreation. Each test builds its own activity, so badge state must be written before
 * setupActivity for the grid to see it. The icon and grid helpers read cells back: grid finds the
 * GridView, and icon turns a cell's top drawable into the resource id it came from. Assertions
 * compare those ids with two position-indexed arrays of earned and locked artwork.
 */
package simply.learn;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import simply.learn.course.Badge;
import simply.learn.japanese.R;
import simply.learn.logic.BadgeStore;
import simply.learn.view.ProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's badge grid and sharing through FacebookSharer and the share dialog stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * EARNED and LOCKED are parallel arrays indexed by grid position, in Badge.values() order; a
     * cell at position i is expected to show EARNED[i] once earned and LOCKED[i] otherwise.
     */
    private static final int[] EARNED = {R.drawable.badge_mastermind, R.drawable.badge_quizmaster,
            R.drawable.badge_socialmaster, R.drawable.badge_phrasemaster, R.drawable.badge_phrasegrandmaster};
    private static final int[] LOCKED = {R.drawable.badge_mastermind_inactive, R.drawable.badge_quizmaster_inactive,
            R.drawable.badge_socialmaster_inactive, R.drawable.badge_phrasemaster_inactive,
            R.drawable.badge_phrasegrandmaster_ina};

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 1 is the image above the
     * label; the cast assumes every grid cell is a Button.
     */
    private static int icon(GridView grid, int position) {
        Drawable top = ((Button) grid.getChildAt(position)).getCompoundDrawables()[1];
        // Robolectric's drawable shadow keeps the resource id the drawable was loaded from, so the
        // result can be compared directly with R.drawable ids.
        return shadowOf(top).getCreatedFromResId();
    }

    private static GridView grid(ProfileActivity profile) {
        return (GridView) profile.findViewById(R.id.badges_gridview);
    }

    @Test
    public void gridShowsEarnedAndLockedIconsAndTheirDialogs() {
        // Written before the activity exists, so the grid built during setup sees position 1 as
        // the only earned badge; creating the activity first would leave all five cells locked.
        new BadgeStore(RuntimeEnvironment.getApplication()).markShown("pref_quizmaster_badge");
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        GridView grid = grid(profile);
        // getChildCount counts only cells the GridView has created, so this also checks that all
        // five were laid out.
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            // The badge name is the failure message, so a mismatch names the cell; only i == 1
            // expects earned artwork.
            assertEquals(Badge.values()[i].name(), i == 1 ? EARNED[i] : LOCKED[i], icon(grid, i));
        }
        grid.getChildAt(0).performClick(); // locked: its description
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A locked cell's dialog carries the badge's description text.
        assertEquals(profile.getString(R.string.badgeMastermindText), shadowOf(dialog).getMessage().toString());
        grid.getChildAt(1).performClick(); // earned: share it
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.badgeQuizMasterEarned), shadowOf(dialog).getMessage().toString());
        // An earned cell's dialog shows the earned text and offers sharing on its positive button.
        assertEquals(profile.getString(R.string.share_result), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void shareUnlocksSocialMasterOnce() {
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        shadowOf(profile).clickMenuItem(R.id.action_share);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The share menu item earns the social badge at once: it is unlocked before any dialog
        // button is pressed.
        assertEquals(Badge.SOCIAL_MASTER.getTitle(profile), shadowOf(dialog).getTitle().toString());
        assertTrue(Badge.SOCIAL_MASTER.isUnlocked(profile));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // to badges
        // Runs work the click posted to the main looper, so the started activity is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent toBadges = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), toBadges.getComponent().getClassName());
        // A second ProfileActivity is built from the recorded intent, so its grid reads the badge
        // state saved by the share.
        ProfileActivity badges = Robolectric.buildActivity(ProfileActivity.class, toBadges).setup().get();
        assertEquals(EARNED[2], icon(grid(badges), 2));

        // Robolectric's shown-dialog list still holds the dialogs opened above, so later counts
        // are taken against this baseline.
        int shown = ShadowDialog.getShownDialogs().size();
        grid(badges).getChildAt(2).performClick(); // earned badge: share dialog, then share
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Across the cell click and the press on share, exactly one new dialog may appear.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pendingPostSurvivesRecreation() {
        Bundle saved = new Bundle();
        saved.putString("PendingAction", "POST_STATUS_UPDATE");
        // The saved bundle is handed to setup as restored state, as it would be after the system
        // killed the activity.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup(saved);
        // recreate saves and restores once more, so the value has to pass through a full
        // save-restore cycle as well as the first restore.
        controller.recreate();
        Bundle out = new Bundle();
        controller.saveInstanceState(out);
        assertEquals("POST_STATUS_UPDATE", out.getString("PendingAction"));
    }
}

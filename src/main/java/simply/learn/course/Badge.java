/*
 * Defines the app's achievement badges, each bundling string resources for its name, description
 * and earned message, an unlocked and a locked icon, and a preference key. Unlock state is kept in
 * BadgeStore under that key. isUnlocked reads it and getCurrentIcon picks an icon from it.
 * tryUnlock sets it on the first success, then records an analytics event and shows the unlocked
 * dialog.
 */
package simply.learn.course;

import android.content.Context;
import android.graphics.drawable.Drawable;

import simply.learn.japanese.R;
import simply.learn.logic.BadgeStore;
import simply.learn.logic.FacebookSharer;
import simply.learn.logic.ProgressSource;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.dialog.DialogHelper;

public enum Badge {

    /**
     * Arguments are the name, description and earned-message strings, the unlocked then the locked
     * icon, and the BadgeStore key. The key is what isShown and markShown are asked about, so
     * editing it changes which stored flag the badge reads.
     */
    MASTER_MIND(
            R.string.badgeMasterMind,
            R.string.badgeMastermindText,
            R.string.badgeMastermindEarned,
            R.drawable.badge_mastermind,
            R.drawable.badge_mastermind_inactive
            , "pref_mastermind_badge"
    ),

    QUIZ_MASTER(
            R.string.badgeQuizMaster,
            R.string.badgeQuizMasterText,
            R.string.badgeQuizMasterEarned,
            R.drawable.badge_quizmaster,
            R.drawable.badge_quizmaster_inactive
            , "pref_quizmaster_badge"
    ),

    SOCIAL_MASTER(
            R.string.badgeSocialMaster,
            R.string.badgeSocialMasterText,
            R.string.badgeSocialMasterEarned,
            R.drawable.badge_socialmaster,
            R.drawable.badge_socialmaster_inactive
            , "pref_socialmaster_badge"
    ),

    PHRASE_MASTER(
            R.string.badgePhraseMaster,
            R.string.badgePhraseMasterText,
            R.string.badgePhraseMasterEarned,
            R.drawable.badge_phrasemaster,
            R.drawable.badge_phrasemaster_inactive
            , "pref_phrasemaster_badge"
    ),

    PHRASE_GRANDMASTER(
            R.string.badgePhraseGrandmaster,
            R.string.badgePhraseGrandmasterText,
            R.string.badgePhraseGrandmasterEarned,
            R.drawable.badge_phrasegrandmaster,
            R.drawable.badge_phrasegrandmaster_ina
            , "pref_phrasegradmaster_badge"
    );

    private int nameRes;
    private int descriptionRes;
    private int earnedMessageRes;
    private int unlockedIconRes;
    private int lockedIconRes;
    private String prefKey;

    Badge(int nameRes, int descriptionRes, int earnedMessageRes, int unlockedIconRes, int lockedIconRes,
          String prefKey) {
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.earnedMessageRes = earnedMessageRes;
        this.unlockedIconRes = unlockedIconRes;
        this.lockedIconRes = lockedIconRes;
        this.prefKey = prefKey;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getTitle(Context context) {
        return context.getString(nameRes);
    }

    public Drawable getUnlockedIcon(Context context) {
        return android.support.v4.content.ContextCompat.getDrawable(context, unlockedIconRes);
    }

    public Drawable getLockedIcon(Context context) {
        return android.support.v4.content.ContextCompat.getDrawable(context, lockedIconRes);
    }

    public String getDescription(Context context) {
        return context.getString(descriptionRes);
    }

    public int getEarnedMessageRes() {
        return earnedMessageRes;
    }

    /**
     * Opens a new BadgeStore on each call and reads the flag for this badge's key; nothing is
     * cached in the enum.
     */
    public boolean isUnlocked(Context context) {
        return new BadgeStore(context).isShown(prefKey);
    }

    /**
     * Consults the store on every call, so the icon switches as soon as tryUnlock has marked the
     * key.
     */
    public Drawable getCurrentIcon(Context context) {
        return isUnlocked(context) ? getUnlockedIcon(context) : getLockedIcon(context);
    }

    /**
     * Marks this badge's key as shown in BadgeStore, which is the flag isUnlocked reads; tryUnlock
     * is its only caller here.
     */
    private void lock(Context context) {
        new BadgeStore(context).markShown(prefKey);
    }

    /**
     * Returns true only when the key was not yet marked. In that case it marks the key first,
     * sends a badge/unlockBadge event labelled with the constant's name (for example QUIZ_MASTER),
     * and shows the unlocked dialog with the sharer. When the key is already marked it returns
     * false with no event and no dialog, so repeated calls unlock a badge once.
     */
    public boolean tryUnlock(Context context, FacebookSharer sharer,
                             TrackerProvider analyticsTracker) {
        if (!isUnlocked(context)) {
            lock(context);
            analyticsTracker.getTracker().trackEvent("badge", "unlockBadge", name());

            DialogHelper.buildBadgeUnlockedDialog(context, this, sharer).show();
            return true;
        }
        return false;
    }

    /**
     * Behaves like the other overload, taking the sharer from the progress source.
     */
    public boolean tryUnlock(Context context, ProgressSource progressSource,
                             TrackerProvider analyticsTracker) {
        return tryUnlock(context, progressSource.getSharer(), analyticsTracker);
    }
}

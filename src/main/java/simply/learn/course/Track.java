/*
 * Enum of course tracks, each with a title string, a colour resource and a premium flag.
 * forLanguage filters by language, leaving out FAN_TRACK unless the language is reviewed.
 * availableFor filters by purchase state, leaving out premium tracks unless PremiumStore reports
 * premium. Both lists keep declaration order, which is also the number getOrder and fromOrdinal
 * use.
 */
package simply.learn.course;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import simply.learn.LanguageSettings;
import simply.learn.japanese.R;
import simply.learn.logic.billing.PremiumStore;

public enum Track {
    BEGINNER_TRACK(R.string.beginnerTrack, R.color.skyblue500, false),
    TRAVELLER_BASICS_TRACK(R.string.travellerBasicTrack, R.color.deepPurple500, false),
    TRAVELLER_ADVANCED_TRACK(R.string.travellerAdvTrack, R.color.purple500, true),

    EXPERT_TRACK(R.string.expertTrack, R.color.pink500, true),

    FAN_TRACK(R.string.fan, R.color.red500, true),
    ;

    private int titleRes;
    private int colorRes;
    private boolean premium;

    Track(int titleRes, int colorRes, boolean premium) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
        this.premium = premium;
    }

    /**
     * Linear scan over the constants. An ordinal outside 0 to 4, such as -1 or 5, returns null.
     */
    public static Track fromOrdinal(int ordinal) {
        for (Track track : values()) {
            if (track.ordinal() == ordinal) {
                return track;
            }
        }
        return null;
    }


    /**
     * Filters using LanguageSettings.DEFAULT_LANGUAGE, so FAN_TRACK is included only when that
     * language is reviewed.
     */
    public static List getAll() {
        return forLanguage(LanguageSettings.DEFAULT_LANGUAGE);
    }

    static List forLanguage(Language lang) {
        List result = new ArrayList();
        for (Track track : values()) {
            if (track != FAN_TRACK || lang.isReviewed()) {
                result.add(track);
            }
        }
        return result;
    }

    public static List availableFor(Activity context) {
        List result = new ArrayList();
        for (Track track : values()) {
            if (!track.isLockedFor(context)) {
                result.add(track);
            }
        }
        return result;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    /**
     * The declaration order, the same number fromOrdinal takes.
     */
    public int getOrder() {
        return ordinal();
    }

    /**
     * Non-premium tracks are never locked. Premium ones are locked unless PremiumStore reports a
     * purchase.
     */
    public boolean isLockedFor(Activity context) {
        return premium && !PremiumStore.isPremium(context);
    }
}

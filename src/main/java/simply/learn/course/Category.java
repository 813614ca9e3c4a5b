/*
 * Defines the phrase groups shown in the course: the special lists for favourites, quiz failures
 * and all phrases, plus topic categories. Each group has title and icon resources, an id, an order
 * within its track, a track, a premium flag and a purchase tag. The static helpers merge these
 * constants with Unit's values into one PhraseGroup list sorted by order, then filter it by track,
 * look it up by id, group it by track for display, or collect the tags of premium groups. Lock
 * state combines a group's premium flag with PremiumStore's whole-app and per-category checks.
 */
package simply.learn.course;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import simply.learn.LanguageSettings;
import simply.learn.japanese.R;
import simply.learn.logic.dialog.LocaleHelper;
import simply.learn.logic.billing.PremiumStore;

/**
 * Constructor arguments run title, icon, id, order, track, premium and an optional tag. getAll
 * sorts on order across every group, so equal values in different tracks tie there;
 * getGroupedByTrack compares order only within a track.
 */
public enum Category implements PhraseGroup {
    /**
     * FAVORITE and FAILED_IN_QUIZ have no track and use the six-argument constructor, so their tag
     * stays null and getEnabledTags skips them.
     */
    FAVORITE(R.string.favorite, R.drawable.favorite, 10000, 10, null, false),
    FAILED_IN_QUIZ(R.string.failed_in_quiz, R.drawable.to_review, 10001, 20, null, false),

    NUMBERS(R.string.numbers, R.drawable.numbers, 1, 10, Track.BEGINNER_TRACK, false),
    /**
     * An explicit null tag selects the seven-argument constructor, so it still passes through
     * LocaleHelper.withFlavorPrefix instead of being left unset.
     */
    TIME_AND_DATE(R.string.timeanddate, R.drawable.timeanddate, 111, 20, Track.BEGINNER_TRACK, false, null),
    CONVERSATION(R.string.basic_conversation, R.drawable.conversation, 100, 30, Track.BEGINNER_TRACK, false),

    GREETINGS(R.string.greetings, R.drawable.greetings, 101, 10, Track.TRAVELLER_BASICS_TRACK, false),
    DIRECTIONS(R.string.directions, R.drawable.directions, 102, 20, Track.TRAVELLER_BASICS_TRACK, false),
    DIRECTIONS_WORD(R.string.directions_words, R.drawable.direction_word, 110, 30, Track.TRAVELLER_BASICS_TRACK, false),
    EATING_OUT(R.string.eating_out, R.drawable.eatingout, 104, 40, Track.TRAVELLER_BASICS_TRACK, false, null),
    SIGHTSEEING(R.string.sightseeing, R.drawable.sight, 106, 50, Track.TRAVELLER_BASICS_TRACK, false, null),
    SHOPPING(R.string.shopping, R.drawable.shopping, 105, 60, Track.TRAVELLER_BASICS_TRACK, false, null),
    EMERGENCY(R.string.emergency, R.drawable.emergency, 108, 70, Track.TRAVELLER_BASICS_TRACK, false, null),
    ACCOMMODATION(R.string.accommodation, R.drawable.accommodation, 103, 80, Track.TRAVELLER_BASICS_TRACK, false, null),
    /**
     * Premium constants carry a raw tag. The constructor logs it and stores
     * LocaleHelper.withFlavorPrefix of it, and getTag, getKey and getEnabledTags return that
     * prefixed value.
     */
    ADV_CONVERSATION(R.string.adv_conversation, R.drawable.advanced_conversation, 200, 10, Track.TRAVELLER_ADVANCED_TRACK, true, "conversation"),
    HEALTH(R.string.health, R.drawable.health, 109, 20, Track.TRAVELLER_ADVANCED_TRACK, true, "health"),
    BORDER_CROSSING(R.string.border_crossing, R.drawable.border, 120, 30, Track.TRAVELLER_ADVANCED_TRACK, true, "border"),

    QUESTIONS(R.string.questions, R.drawable.questions, 14, 40, Track.TRAVELLER_ADVANCED_TRACK, true, "questions"),
    PLACES(R.string.places, R.drawable.places, 15, 50, Track.TRAVELLER_ADVANCED_TRACK, true, "places"),
    FOOD(R.string.food, R.drawable.food, 6, 60, Track.TRAVELLER_ADVANCED_TRACK, true, "food"),
    VEGETABLES(R.string.vegetables, R.drawable.vegetables, 8, 70, Track.TRAVELLER_ADVANCED_TRACK, true, "vegetables"),
    FRUITS(R.string.fruits, R.drawable.fruits, 7, 80, Track.TRAVELLER_ADVANCED_TRACK, true, "fruits"),
    COLORS(R.string.colors, R.drawable.colors, 2, 90, Track.TRAVELLER_ADVANCED_TRACK, true, "colors"),

    ROMANCE(R.string.romance, R.drawable.romance, 107, 10, Track.EXPERT_TRACK, true, "romance"),
    ROMANCE2(R.string.romance2, R.drawable.romance2, 201, 20, Track.EXPERT_TRACK, true, "romance2"),
    POST_OFFICE(R.string.post_office, R.drawable.post, 122, 30, Track.EXPERT_TRACK, true, "post"),
    PHONE_AND_INTERNET(R.string.phoneandinternet, R.drawable.phone, 123, 40, Track.EXPERT_TRACK, true, "phone"),
    BANKING(R.string.banking, R.drawable.banking, 124, 50, Track.EXPERT_TRACK, true, "banking"),
    OCCUPATIONS(R.string.occupations, R.drawable.occupations, 13, 60, Track.EXPERT_TRACK, true, "occupations"),
    BUSINESS_TALK(R.string.business_talk, R.drawable.business_talk, 202, 70, Track.EXPERT_TRACK, true, "business"),
    HOBBIES(R.string.hobbies, R.drawable.hobbies, 16, 80, Track.EXPERT_TRACK, true, "hobbies"),
    FEELINGS(R.string.feelings, R.drawable.feelings, 10, 90, Track.EXPERT_TRACK, true, "feelings"),
    BODY(R.string.body, R.drawable.body, 9, 100, Track.EXPERT_TRACK, true, "body"),
    ANIMALS(R.string.animals, R.drawable.animals, 12, 110, Track.EXPERT_TRACK, true, "animals"),
    FAMILY(R.string.family, R.drawable.family, 4, 120, Track.EXPERT_TRACK, true, "family"),
    COUNTRIES(R.string.countries, R.drawable.countries, 3, 130, Track.EXPERT_TRACK, true, "countries"),

    /**
     * ALL_PHRASES has no track, so getGroupedByTrack places it with FAVORITE and FAILED_IN_QUIZ
     * under the null key, after them by its order of 30 against their 10 and 20.
     */
    ALL_PHRASES(R.string.all_phrases, R.drawable.all, 199, 30, null, false);

    private int titleRes;
    private int iconRes;
    private int id;
    private Track track;
    private boolean premium;
    private int order;
    /**
     * Holds the prefixed purchase tag, or null for constants built without a tag.
     */
    private String tag;

    /**
     * Logs the raw tag together with the default language's code, then stores the flavor-prefixed
     * tag.
     */
    Category(int titleRes, int iconRes, int id, int order, Track track, boolean premium, String tag) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.id = id;
        this.order = order;
        this.track = track;
        this.premium = premium;
        Log.d("Category", "iap " + tag + ", " +
                "Flavor_platform google" +
                ", BuildConfig.CULTURE.getLangCode() " + LanguageSettings.DEFAULT_LANGUAGE.getCode());

        this.tag = LocaleHelper.withFlavorPrefix(tag);
    }

    /**
     * Leaves tag null, unlike the seven-argument form, which passes every tag, including a null
     * one, through withFlavorPrefix.
     */
    Category(int titleRes, int iconRes, int id, int order, Track track, boolean premium) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.id = id;
        this.order = order;
        this.track = track;
        this.premium = premium;
    }

    /**
     * Builds a new list on every call, with every Category followed by every Unit, then sorts by
     * getOrder. Collections.sort is stable, so equal orders keep that sequence: FAVORITE, NUMBERS
     * and GREETINGS all have order 10 and stay in that order, ahead of any Unit with order 10.
     */
    public static List<PhraseGroup> getAll() {
        List<PhraseGroup> all = new ArrayList<>();
        all.addAll(Arrays.asList(Category.values()));
        all.addAll(Arrays.asList(Unit.values()));

        Collections.sort(all, new Comparator<PhraseGroup>() {
            @Override
            public int compare(PhraseGroup lhs, PhraseGroup rhs) {
                if (lhs.getOrder() < rhs.getOrder()) {
                    return -1;
                } else if (lhs.getOrder() > rhs.getOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return all;
    }

    /**
     * Keeps the getAll order. Groups without a track never match, so a null trackId yields an
     * empty list; the raw List holds PhraseGroup elements.
     */
    public static List getByTrack(Track trackId) {
        List<PhraseGroup> byTrack = new ArrayList<>();
        for (PhraseGroup category : getAll()) {
            if (category.getTrack() != null && category.getTrack().equals(trackId)) {
                byTrack.add(category);
            }
        }

        return byTrack;
    }

    /**
     * Scans the sorted getAll list, so if a Category and a Unit shared an id, the one earlier in
     * order would be returned. Returns null when nothing matches.
     */
    public static PhraseGroup getById(int id) {
        for (PhraseGroup category : getAll()) {
            if (category.getId() == id) {
                return category;
            }
        }

        return null;
    }

    /**
     * Returns the displayable groups keyed by track: trackless groups first under a null key, then
     * each track's groups in track order. First it drops every group that no phrase in PhraseList
     * names via getUnit, keeping the three special lists regardless. It then drops FAVORITE for
     * premium users, sorts, and cuts the sorted list into runs. The lists are subList views of one
     * local list, so they share its storage.
     */
    public static Map<Track, List<PhraseGroup>> getGroupedByTrack(boolean isPremium) {
        List<PhraseGroup> categories = new ArrayList<>(getAll());

        // drop categories without any phrase, except the special lists
        for (Iterator<PhraseGroup> iter = categories.iterator(); iter.hasNext(); ) {
            PhraseGroup category = iter.next();
            boolean allTabEmpty = true;
            // Each group rescans the phrases until one matches, so the cost grows with the number
            // of groups times the number of phrases.
            for (Phrase phrase : PhraseList.getPhrases()) {
                if (category.equals(phrase.getUnit())) {
                    allTabEmpty = false;
                    break;
                }
            }

            if (allTabEmpty && !Arrays.asList(Category.FAVORITE, Category.ALL_PHRASES, Category.FAILED_IN_QUIZ)
                    .contains(category)) {
                iter.remove();
            }
        }

        // Runs after the empty-group check, which always keeps FAVORITE, so premium users lose the
        // favourites list only here.
        if (isPremium) {
            for (Iterator<PhraseGroup> iter = categories.iterator(); iter.hasNext(); ) {
                PhraseGroup category = iter.next();
                if (Category.FAVORITE.equals(category)) {
                    iter.remove();
                }
            }
        }

        Map<Track, List<PhraseGroup>> result = new LinkedHashMap<>();

        // Orders trackless groups first, then by track order, then by group order. Each track
        // needs a distinct getOrder for its groups to form one contiguous run in the split below.
        Collections.sort(categories,
                new Comparator<PhraseGroup>() {
                    @Override
                    public int compare(PhraseGroup lhs, PhraseGroup rhs) {
                        if (lhs.getTrack() == null && rhs.getTrack() != null) {
                            return -1;
                        } else if (lhs.getTrack() != null && rhs.getTrack() == null) {
                            return 1;
                        } else if (lhs.getTrack() != null && lhs.getTrack().getOrder() < rhs.getTrack().getOrder()) {
                            return -1;
                        } else if (lhs.getTrack() != null && lhs.getTrack().getOrder() > rhs.getTrack().getOrder()) {
                            return 1;
                        } else if (lhs.getOrder() < rhs.getOrder()) {
                            return -1;
                        } else if (lhs.getOrder() > rhs.getOrder()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

        // split the sorted list into runs of the same track
        int indexStart = 0;
        // For a sorted list [FAVORITE, ALL_PHRASES, NUMBERS, CONVERSATION, GREETINGS], trace the
        // split. At i=2 the track becomes non-null, so the null run [0,2) is stored and indexStart
        // becomes 2. At i=4 BEGINNER_TRACK's run [2,4) is stored. Because i=4 is also last,
        // TRAVELLER_BASICS_TRACK gets [4,5). An empty list leaves the map empty.
        for (int i = 0; i < categories.size(); i++) {
            Track trackCurrent = categories.get(i).getTrack();
            if (i > 0) {
                Track trackPrevous = categories.get(i - 1).getTrack();
                if (trackCurrent != null && !trackCurrent.equals(trackPrevous)) {
                    result.put(trackPrevous, categories.subList(indexStart, i));
                    indexStart = i;
                }
            }
            if (i == categories.size() - 1) {
                result.put(trackCurrent, categories.subList(indexStart, categories.size()));
                indexStart = i;
            }
        }
        return result;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    @Override
    public Track getTrack() {
        return track;
    }

    @Override
    public boolean isLocked(Context context) {
        return isLocked(context, this);
    }

    @Override
    public int getOrder() {
        return order;
    }

    /**
     * The ternary covers the whole OR. It returns false only when the default language is THAI or
     * GERMAN and this is one of the five listed categories; otherwise it returns the premium
     * field. With DEFAULT_LANGUAGE set to JAPANESE the first test is true, so the field is
     * returned as is.
     */
    @Override
    public boolean isPremium() {
        // some categories are free in the Thai and German apps
        return !Arrays.asList(Language.THAI, Language.GERMAN).contains(LanguageSettings.DEFAULT_LANGUAGE)
                || !Arrays.asList(ROMANCE, COLORS, COUNTRIES, FAMILY, POST_OFFICE).contains(this) ?
                premium : false;
    }

    /**
     * A group is locked when it reports premium, the user lacks premium status, and PremiumStore
     * has not unlocked this group. The leading test compares two different literals, so it is
     * always true and never changes the result.
     */
    protected static boolean isLocked(Context context, PhraseGroup category) {
        return !"release".equals("debug") && category.isPremium()
                && !PremiumStore.isPremium(context) &&
                !PremiumStore.isCategoryUnlocked(context,
                        category);
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * A category has no colour of its own: its track's, or grey without a track.
     */
    @Override
    public int getColorRes() {
        return track != null ? track.getColorRes() : R.color.grey500;
    }

    @Override
    public boolean isAvailable(Context context) {
        return isLocked(context, this);
    }

    /**
     * Returns the same prefixed tag as getTag, so it is null for constants without a tag.
     */
    @Override
    public String getKey() {
        return tag;
    }

    /**
     * Collects, in getAll order, the tags of groups that have a tag and report premium. Every
     * Category constant with a tag has premium true, but under THAI or GERMAN the five listed in
     * isPremium report false and are left out.
     */
    public static List<String> getEnabledTags() {
        List<String> enabledTags = new ArrayList<>();

        for (PhraseGroup category : getAll()) {
            if (category.getTag() != null && category.isPremium()) {
                enabledTags.add(category.getTag());
            }
        }
        return enabledTags;
    }
}

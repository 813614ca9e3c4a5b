/*
 * Sends every analytics hit to two trackers taken from the application, one for each TrackerId,
 * and both receive the same parameter map. Screen hits carry custom dimensions 2 to 10, read from
 * AppPreferences each time a hit is built, plus dimension 1 for a phrase group or dimension 11 for
 * a track. Event hits carry a category and an action, plus a label and value, or a product whose
 * price is the amount. initTrackers must run before any track call, because sendHit and
 * screenBuilder use both tracker fields without a null check.
 */
package simply.learn.logic.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import simply.learn.course.PhraseGroup;
import simply.learn.course.Track;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.MyApplication;

public class AnalyticsTracker extends BaseTracker {

    public static String trackingId = "UA-00000000-0";
    //Google Analytics Trackers
    private Tracker appTracker;
    /**
     * Both trackers stay null until initTrackers runs.
     */
    private Tracker globalTracker;
    private AppPreferences settings;
    private boolean debugMode;

    /**
     * debugMode is only used when the trackers are fetched in initTrackers.
     */
    protected AnalyticsTracker(Activity activity, AppPreferences appPreferences, boolean debugMode) {
        super(activity);
        this.settings = appPreferences;
        this.debugMode = debugMode;
    }

    @Override
    public void initTrackers() {
        //GA Trackers
        MyApplication application = (MyApplication) activity.getApplication();
        appTracker = application.getTracker(TrackerId.APP_TRACKER, debugMode);
        globalTracker = application.getTracker(TrackerId.GLOBAL_TRACKER, debugMode);
    }

    @Override
    public void trackScreen(String screenName) {
        sendHit(screenParams(screenName));
    }

    @Override
    public void trackEventAmount(String category, String action, String label, Double amount) {
        // A missing amount is sent as -1
        amount = (amount == null ? -1 : amount);
        // The amount travels as the price of a product named by the label, not as the event value.
        // For example, a null amount with label "x" sends a product named "x" priced -1.
        sendHit(buildEventParams(category, action, new com.google.android.gms.analytics.ecommerce.Product().setName(label).setPrice(amount)));
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        sendHit(eventParams(category, action, label));
    }

    @Override
    public void trackEventValue(String category, String action, String label, long value) {
        sendHit(eventParamsWithValue(category, action, label, value));
    }

    @Override
    public void trackCategory(String screenName, PhraseGroup category) {
        sendHit(categoryParams(screenName, category));
    }

    @Override
    public void trackItem(String screenName, Track track) {
        sendHit(itemParams(screenName, track));
    }

    /**
     * The same raw map goes to both trackers, so each hit is counted once per tracker.
     */
    private void sendHit(Map eventParamMap) {
        appTracker.send(eventParamMap);
        globalTracker.send(eventParamMap);
    }

    private Map screenParams(String screenName) {
        return screenBuilder(screenName).build();
    }

    private Map categoryParams(String screenName, PhraseGroup category) {
        // screenBuilder has already set dimensions 2 to 10, so this hit carries dimensions 1 to
        // 10.
        return screenBuilder(screenName).setCustomDimension(1, category.name()).build();
    }

    private Map itemParams(String screenName, Track track) {
        // Dimension 11 is added after 2 to 10; dimension 1 is not set on item hits.
        return screenBuilder(screenName).setCustomDimension(11, track.name()).build();
    }

    private Map buildEventParams(String category, String actionName, com.google.android.gms.analytics.ecommerce.Product amountBuilder) {
        return newEventBuilder(category, actionName).addProduct(amountBuilder).build();
    }

    private Map eventParams(String category, String action, String label) {
        return eventBuilder(category, action, label).build();
    }

    private Map eventParamsWithValue(String category, String action, String label, long value) {
        return eventBuilderWithValue(category, action, label, value).build();
    }

    private HitBuilders.EventBuilder newEventBuilder(String category, String actionName) {
        return new HitBuilders.EventBuilder(category, actionName);
    }

    private HitBuilders.EventBuilder eventBuilder(String category, String action, String label) {
        return newEventBuilder(category, action).setLabel(label);
    }

    private HitBuilders.EventBuilder eventBuilderWithValue(String category, String action, String label, long value) {
        // The value is set in addition to the label set by eventBuilder.
        return eventBuilder(category, action, label).setValue(value);
    }

    /**
     * Setting the screen name on the Google Analytics Tracker keeps it on that tracker, so later
     * hits from both trackers also carry this name until another screen call changes it.
     */
    private HitBuilders.ScreenViewBuilder screenBuilder(String screenName) {
        //Tracker
        appTracker.setScreenName(screenName);
        globalTracker.setScreenName(screenName);
        //Initialize Builder
        return addCustomDimensions(new HitBuilders.ScreenViewBuilder());
    }

    /**
     * The preferences are read again for every screen hit, so a changed setting shows up in the
     * next one. Booleans are sent as "true" or "false", and the text size as its decimal string.
     */
    private HitBuilders.ScreenViewBuilder addCustomDimensions(HitBuilders.ScreenViewBuilder screenViewBuilder) {
        //CustomDimensions:
        setDimension(screenViewBuilder, 2, String.valueOf(settings.isSoundEnabled()));
        setDimension(screenViewBuilder, 3, String.valueOf(settings.isRomanEnabled()));
        setDimension(screenViewBuilder, 4, settings.getQuizPref());
        setDimension(screenViewBuilder, 5, settings.getFlashcardPref());
        setDimension(screenViewBuilder, 6, String.valueOf(settings.isSlowSound()));
        setDimension(screenViewBuilder, 7, String.valueOf(settings.isMaleSpeaker()));
        setDimension(screenViewBuilder, 8, settings.getLanguage());
        setDimension(screenViewBuilder, 9, String.valueOf(settings.getTextSize()));
        setDimension(screenViewBuilder, 10, String.valueOf(settings.isPremium()));
        return screenViewBuilder;
    }

    private void setDimension(HitBuilders.ScreenViewBuilder screenViewBuilder, int dimIndex, String value) {
        screenViewBuilder.setCustomDimension(dimIndex, value);
    }
}

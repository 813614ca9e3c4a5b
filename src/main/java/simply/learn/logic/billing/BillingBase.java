package simply.learn.logic.billing;

import android.app.Activity;

import simply.learn.logic.analytics.TrackerProvider;

/**
 * What every billing service holds: the listener for purchase results, the activity, the store of
 * purchase state and the tracker.
 */
abstract class BillingBase implements BillingService {
    protected UpgradeListener callback;
    protected Activity activity;
    protected PremiumStore premiumStore;
    protected TrackerProvider analyticsTracker;

    BillingBase(UpgradeListener callback, Activity activity, TrackerProvider analyticsTracker) {
        this.callback = callback;
        this.activity = activity;
        this.premiumStore = new PremiumStore(activity);
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Sends the purchase with its price as the event amount; a null price is sent as is.
     */
    void trackPurchase(String productId, Double price) {
        analyticsTracker.getTracker().trackEventAmount("billing", "purchase", productId, price);
    }
}

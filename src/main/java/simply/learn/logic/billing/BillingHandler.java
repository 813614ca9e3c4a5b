/*
 * Connects BillingBase to an in-app billing client from the com.anjlab library. initBilling
 * creates the client, and purchaseProduct, handleActivityResult and releaseBilling forward to it.
 * The purchase override records a premium or category unlock in the inherited premiumStore, tracks
 * the purchase with its price and reports the outcome to the callback. b() refreshes the stored
 * premium and category states and prices for every known SKU. The billing field is null until
 * initBilling runs, so it must come first.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import simply.learn.course.Category;
import simply.learn.japanese.R;
import simply.learn.logic.analytics.TrackerProvider;

class BillingHandler extends BillingBase implements com.anjlab.android.iab.v3.d {

    private com.anjlab.android.iab.v3.c_2 billing;

    public BillingHandler(UpgradeListener callback, Activity activity, TrackerProvider analyticsTracker) {
        super(callback, activity, analyticsTracker);
    }

    @Override
    public void purchaseProduct(String sku) {
        billing.a(activity, sku);
    }

    @Override
    public void initBilling() {
        // The second argument joins three string resources in the order key1, key2, key3.
        billing = new com.anjlab.android.iab.v3.c_2(activity, activity.getString(R.string.key1) + activity.getString(R.string.key2) + activity.getString(R.string.key3), this);
    }

    @Override
    public void releaseBilling() {
        if (billing != null) {
            // The null check lets release run even if initBilling never did.
            billing.c();
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This method has no null check, so it needs initBilling to have run first.
        return billing.a(requestCode, resultCode, data);
    }

    /**
     * Called when a product has been purchased.
     */
    @Override
    public void a(String productId, TransactionDetails details) {
        Log.d("Biller", productId + " has been purchased.");
        // result ends up true only when productId is the premium SKU or an enabled category tag.
        // For an unknown id, nothing is stored, no purchase is tracked and the callback receives
        // false.
        boolean result = false;
        if (productId.equals(PremiumStore.premiumSku)) {
            premiumStore.setPremium(true);
            result = true;
        }
        // The loop stops at the first matching tag, so a duplicate tag is unlocked only once.
        for (String categorySKU : Category.getEnabledTags()) {
            if (productId.equals(categorySKU)) {
                premiumStore.setCategoryUnlocked(categorySKU, true);
                result = true;
                break;
            }
        }
        if (result) {
            // getPriceOf returns null when no SKU details are available for productId.
            trackPurchase(productId, getPriceOf(productId));
        }
        callback.onUpgradeFinished(result);
    }

    @Override
    public void a() {

    }

    /**
     * Called on a billing error: reports a failed purchase.
     */
    @Override
    public void a(int errorCode, Throwable throwable) {
        // The error code and throwable are ignored; the callback only learns that the upgrade
        // failed.
        callback.onUpgradeFinished(false);
    }

    /**
     * Initialize the premium/category list by fetching the prices.
     */
    @Override
    public void b() {
        // The premium state is read once before the loop and reused when the premium SKU's details
        // come up.
        boolean newPremiumState = billing.a(PremiumStore.premiumSku);
        Log.d("Biller", "User is " + (newPremiumState ? "SKU_PREMIUM" : "NOT SKU_PREMIUM"));
        // Only SKUs whose details came back are visited, so a SKU missing from the fetch keeps its
        // stored state and price.
        for (SkuDetails sku : allSkus()) {
            String productId = sku.a;
            if (PremiumStore.premiumSku.equals(productId)) {
                premiumStore.savePremiumState(newPremiumState, sku.h);
            } else {
                Log.d("Biller", "Check if Category " + productId + " is unlocked!");
                boolean newCategoryState = billing.a(productId);
                Log.d("Biller", "Category " + productId + " is unlocked: " + newCategoryState);
                premiumStore.saveCategoryState(productId, newCategoryState, sku.h);
            }
        }
        Log.d("Biller", "Prices saved!");
    }

    private Double getPriceOf(String productId) {
        SkuDetails skuDetails = getSkuDetails(productId);
        return skuDetails == null ? null : skuDetails.f;
    }

    private SkuDetails getSkuDetails(String productId) {
        return billing.c(productId);
    }

    /**
     * @return a List of all SkuDetails, available for purchase.
     */
    private List<SkuDetails> allSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(PremiumStore.premiumSku);
        skus.addAll(Category.getEnabledTags());
        // The premium SKU comes first, then every enabled category tag.
        return fetchPrices(skus);
    }

    private List<SkuDetails> fetchPrices(ArrayList<String> productIds) {
        //Request the details in batches of 20
        List<List<String>> batches = Lists.partition(productIds, 20);
        List<SkuDetails> skuDetails = new ArrayList<>();
        for (List<String> batch : batches) {
            Log.d("Biller", "Get Prices for " + batch.size() + " Products");
            // Each batch is a view into productIds, so a new ArrayList copy is passed to the
            // client. A null result for a batch is skipped rather than failing the whole fetch.
            List<SkuDetails> currentDetails = billing.a(new ArrayList<>(batch));
            if (currentDetails != null) {
                skuDetails.addAll(currentDetails);
            }
            Log.d("Biller", "Prices laoded!");
        }
        return skuDetails;
    }

}

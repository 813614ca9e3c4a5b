// Stand-in for the Android In-App Billing v3 library's BillingProcessor (shrunk to
// com.anjlab.android.iab.v3.c_2). There is no store here, so it answers unpaid: nothing is purchased,
// no price is listed, and a purchase ends in the handler's error call. Only a test may mark a product
// bought (markPurchased); a purchase of a marked product succeeds. Answers reach the handler through
// the main Looper, after the call that asked has returned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class c_2 {

    /** The library's BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE. */
    public static final int BILLING_UNAVAILABLE = 3;

    /**
     * Static: every processor sees the same bought products until clearPurchases.
     */
    private static final Set<String> purchased = new HashSet<String>();

    private final d handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean released;

    public c_2(Context context, String licenseKey, d handler) {
        this.handler = handler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    handler.b();
                }
            }
        });
    }

    /** For tests only: from now on the product counts as bought. */
    public static void markPurchased(String productId) {
        purchased.add(productId);
    }

    /** For tests only: no product counts as bought any more. */
    public static void clearPurchases() {
        purchased.clear();
    }

    /** Starts buying the product (purchase); true when the purchase was started. */
    public boolean a(Activity activity, final String productId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (purchased.contains(productId)) {
                    handler.a(productId, new TransactionDetails());
                } else {
                    // Unmarked products fail with no Throwable; the library opens the store's
                    // purchase screen instead.
                    handler.a(BILLING_UNAVAILABLE, null);
                }
            }
        });
        // Always true, even after release; the library returns false while it is not initialised.
        return true;
    }

    /** True when the product is bought (isPurchased). */
    public boolean a(String productId) {
        return purchased.contains(productId);
    }

    /** The product's listing (getPurchaseListingDetails): none here. */
    public SkuDetails c(String productId) {
        return null;
    }

    /** The products' listings (getPurchaseListingDetails): none here, so null as when the store is unreachable. */
    public List<SkuDetails> a(ArrayList<String> productIds) {
        return null;
    }

    /** True when the activity result was a purchase's (handleActivityResult): never here. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Releases the processor (release): no more answers are sent. */
    public void c() {
        released = true;
    }
}

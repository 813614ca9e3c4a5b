// Stand-in for the Android In-App Billing v3 library's BillingProcessor.IBillingHandler (shrunk to
// com.anjlab.android.iab.v3.d): what the processor c_2 reports.
package com.anjlab.android.iab.v3;

public interface d {

    /** A product was bought (onProductPurchased). */
    void a(String productId, TransactionDetails details);

    /** Purchases were restored (onPurchaseHistoryRestored). */
    void a();

    /** A billing call failed (onBillingError). */
    void a(int errorCode, Throwable error);

    /** The processor is ready (onBillingInitialized). */
    void b();
}

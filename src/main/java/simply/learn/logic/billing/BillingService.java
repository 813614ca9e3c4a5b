/*
 * Contract for billing: call initBilling first, purchaseProduct to buy, handleActivityResult to
 * forward activity results and releaseBilling to finish.
 */
package simply.learn.logic.billing;

import android.content.Intent;

public interface BillingService {
    void purchaseProduct(String productId);

    void initBilling();

    void releaseBilling();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}

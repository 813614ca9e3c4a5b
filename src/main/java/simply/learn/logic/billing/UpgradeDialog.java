package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import simply.learn.course.PhraseGroup;
import simply.learn.japanese.R;
import simply.learn.logic.analytics.TrackerProvider;

/**
 * Creates a dialog where the user can choose between a premium upgrade and an optional category unlock.
 */
public class UpgradeDialog {

    private UpgradeListener context;
    private static String logTag = "BillingStarter";
    private BillingService billing;
    Activity activity;

    /**
     * @param context the host that receives the purchase result.
     */
    public UpgradeDialog(UpgradeListener context, Activity activity, TrackerProvider analyticsTracker) {
        this.context = context;
        this.activity = activity;
        billing = new BillingHandler(context, activity, analyticsTracker);
        billing.initBilling();
    }

    /**
     * Displays the upgrade/categoryUnlock Dialog.
     * @param categoryToUnlock Set if the category that should be included for the in-dialog unlock, else set null.
     */
    public void showUpgradeDialog(final PhraseGroup categoryToUnlock) {
        // Resources come from the host, while strings and stored prices are read through the
        // activity.
        final Resources resources = context.getResources();
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity);
        alertdialogbuilder.setView(R.layout.upgrade_dialog).setNegativeButton(R.string.button_cancel, new CancelButtonListener(this));
        final AlertDialog dialog = alertdialogbuilder.create();
        dialog.show();
        //Set Titles
        final TextView upgradeProTitle = (TextView) dialog.findViewById(R.id.upgrade_pro_title);
        // The stored price is an empty string until billing setup has saved one, and the title
        // then shows no price.
        upgradeProTitle.setText(String.format(resources.getString(R.string.upgrade_dialog_title), PremiumStore.getPremiumPrice(activity)));
        final View upgradeButton = dialog.findViewById(R.id.card_view_upgrade_pro);
        final CardView unlockCategoryButton = (CardView) dialog.findViewById(R.id.card_view_unlock_category);
        //Category part:
        if (categoryToUnlock == null) {
            // Hide if no category to unlock supplied
            unlockCategoryButton.setVisibility(View.GONE);
        } else {
            final TextView unlockCategoryTitle = (TextView) dialog.findViewById(R.id.unlock_category_title);
            // Same as the premium title: the category price is empty until it has been saved.
            unlockCategoryTitle.setText(String.format(resources.getString(R.string.buy_category_title), PremiumStore.getCategoryPrice(activity, categoryToUnlock)));
            final TextView text = (TextView) dialog.findViewById(R.id.unlock_category_text);
            text.setText(Html.fromHtml(activity.getString(R.string.unlock_category_bullets)));
            //Set category icon
            text.setCompoundDrawablesWithIntrinsicBounds(categoryToUnlock.getIconRes(), 0, 0, 0);
            //Set buttons listeners
            unlockCategoryButton.setOnClickListener(new CategoryButtonListener(this, categoryToUnlock, dialog));
            //Set card background color
            unlockCategoryButton.setCardBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, categoryToUnlock.getTrack().getColorRes()));
        }
        //UpgradePart:
        //Set buttons listeners
        upgradeButton.setOnClickListener(new UpgradeButtonListener(this, dialog));
    }

    /**
     * Forwards to the billing handler and returns whatever it reports.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billing.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the billing service.
     */
    public void destroy() {
        if (billing != null) {
            billing.releaseBilling();
        }
    }

    /**
     * Starts the premium purchase. The outcome arrives later through the UpgradeListener callback, not
     * here.
     */
    final void onUpgradeClicked() {
        billing.purchaseProduct(PremiumStore.premiumSku);
    }

    final void onCategoryUnlockClicked(PhraseGroup actualCategory) {
        //For categoryUnlock the view button was only visible if there was a category to unlock.
        if (actualCategory != null) {
            billing.purchaseProduct(actualCategory.getTag());
        }
    }

}

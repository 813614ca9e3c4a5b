/*
 * Click handler for the upgrade card: it logs an analytics event, starts the premium purchase
 * through the owning UpgradeDialog and then closes the dialog.
 */
package simply.learn.logic.billing;

import android.support.v7.app.AlertDialog;
import android.view.View;

import simply.learn.logic.dialog.Analytics;

class UpgradeButtonListener implements View.OnClickListener {

    final UpgradeDialog owner;
    final AlertDialog dialog;

    UpgradeButtonListener(UpgradeDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.track("UpgradeButtonPressed");
        owner.onUpgradeClicked();
        // The dialog is dismissed right after the purchase starts; the purchase result reaches the
        // UpgradeListener, not this listener.
        dialog.dismiss();
    }
}

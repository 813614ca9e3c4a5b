package simply.learn.logic.billing;

import android.content.DialogInterface;

/**
 * Closes the upgrade dialog without a purchase.
 */
class CancelButtonListener implements DialogInterface.OnClickListener {

    /**
     * The owner is not needed to close the dialog.
     */
    CancelButtonListener(UpgradeDialog owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package simply.learn.logic.billing;

import android.support.v7.app.AlertDialog;
import android.view.View;

import simply.learn.course.PhraseGroup;
import simply.learn.logic.dialog.Analytics;

class CategoryButtonListener implements View.OnClickListener {

    final UpgradeDialog owner;
    final PhraseGroup category;
    final AlertDialog dialog;

    CategoryButtonListener(UpgradeDialog owner, PhraseGroup category, AlertDialog dialog) {
        this.owner = owner;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The press is tracked and the purchase started before the dialog is dismissed.
        Analytics.track("UnlockCategoryButtonPressed");
        owner.onCategoryUnlockClicked(category);
        dialog.dismiss();
    }
}

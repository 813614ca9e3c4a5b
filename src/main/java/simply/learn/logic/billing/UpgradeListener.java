package simply.learn.logic.billing;

import android.content.res.Resources;

/**
 * The screen that hosts the upgrade dialog and hears how a purchase ended.
 */
public interface UpgradeListener {
    void onUpgradeFinished(boolean hasUpgraded);

    Resources getResources();
}

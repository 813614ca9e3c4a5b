/*
 * Writes and reads unlock flags and price strings in the default SharedPreferences. The instance
 * methods write through the activity given to the constructor; the static readers take any
 * Context, and both sides use the same keys. These keys are "isPremium", "isPremiumCoupon" and
 * "premiumPrice", plus the category tag followed by "Unlocked" or "Price". A user counts as
 * premium when either the purchase flag or the coupon flag is set.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import simply.learn.course.PhraseGroup;
import simply.learn.logic.dialog.LocaleHelper;

public class PremiumStore {
    //SKUs
    public static final String premiumSku = LocaleHelper.withFlavorPrefix("premium");
    //Dependencies
    private Activity activity;

    public PremiumStore(Activity activity) {
        this.activity = activity;
    }

    void savePremiumState(boolean unlock, String price) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("isPremium", unlock);
        // A null price leaves any stored price unchanged, which is why setPremium changes only the
        // flag.
        if (price != null) {
            editor.putString("premiumPrice", price);
        }
        // apply writes in the background, so a read made right afterwards through the same
        // SharedPreferences already sees the new value.
        editor.apply();
    }

    public void setCouponPremium(boolean unlock) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("isPremiumCoupon", unlock);
        editor.apply();
    }

    void saveCategoryState(String categorySKU, boolean unlock, String price) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean(categorySKU + "Unlocked", unlock);
        if (price != null) {
            editor.putString(categorySKU + "Price", price);
        }
        editor.apply();
    }

    void setCategoryUnlocked(String categorySKU, boolean unlock) {
        // Passing a null price updates the unlock flag and keeps the stored price.
        saveCategoryState(categorySKU, unlock, null);
    }

    void setPremium(boolean premium) {
        savePremiumState(premium, null);
    }

    private static boolean isCouponPremium(SharedPreferences prefs) {
        return prefs.getBoolean("isPremiumCoupon", false);
    }

    public static boolean isPremium(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The coupon flag is kept apart from the purchase flag, so b() rewriting "isPremium" does
        // not remove a coupon unlock.
        return prefs.getBoolean("isPremium", false) || isCouponPremium(prefs);
    }

    public static String getPremiumPrice(Context context) {
        // Returns an empty string until a premium price has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("premiumPrice", "");
    }

    public static String getCategoryPrice(Context context, PhraseGroup category) {
        // The key is built from getTag, so it must match the SKU that saveCategoryState was called
        // with.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(category.getTag() + "Price", "");
    }

    public static boolean isCategoryUnlocked(Context context, PhraseGroup category) {
        //Categories without a SKU are always unlocked
        return category.getTag() == null || PreferenceManager.getDefaultSharedPreferences(context).getBoolean(category.getTag() + "Unlocked", false);
    }
}

package simply.learn.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages: this app's, to rate it, or another app's by package name.
 */
public class RateHelper {

    public static Uri getAppUri(Context context) {
        return getStoreUri(context.getPackageName());
    }

    public static void rateApp(Context context) {
        openAppInStore(context, context.getPackageName());
    }

    public static void openAppInStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, getStoreUri(packageName)));
    }

    private static Uri getStoreUri(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }
}

/*
 * Records per key, in the private 'badge_preferences' file, whether something was shown. markShown
 * stores true with an asynchronous apply, and isShown reads the key, giving false when it was
 * never set.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BadgeStore {

    private Context context;

    public BadgeStore(Context context) {
        this.context = context;
    }

    public boolean isShown(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public void markShown(String key) {
        getPrefs().edit().putBoolean(key, true).apply();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("badge_preferences", Activity.MODE_PRIVATE);
    }
}

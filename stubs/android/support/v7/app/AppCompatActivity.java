// Stand-in for the support library's AppCompatActivity (android.support.v7.app.AppCompatActivity): the
// platform Activity with the theme's own action bar.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Never null, unlike AppCompat, which gives null without an action bar.
        return new ActionBar(getActionBar());
    }

    /** The fragment manager: the platform's. */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}

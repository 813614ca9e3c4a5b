// Stand-in for the support library's AppCompatActivity (android.support.v7.app.AppCompatActivity): the
// platform Activity with the theme's own action bar.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** The action bar (getSupportActionBar). */
    public a g() {
        return new a(getActionBar());
    }

    /** The fragment manager (getSupportFragmentManager). */
    public FragmentManager f() {
        return getFragmentManager();
    }
}

// Stand-in for the support library's MenuItemCompat (android.support.v4.view.MenuItemCompat, shrunk to
// ao). Hands the work on to the platform MenuItem.
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class ao {

    /** The item's action view. */
    public static View a(MenuItem item) {
        return item.getActionView();
    }
}

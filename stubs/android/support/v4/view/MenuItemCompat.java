// Stand-in for the support library's MenuItemCompat (android.support.v4.view.MenuItemCompat). Hands
// the work on to the platform MenuItem.
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class MenuItemCompat {

    public static View getActionView(MenuItem item) {
        return item.getActionView();
    }
}

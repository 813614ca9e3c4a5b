// Stand-in for the support library's ActionBar (android.support.v7.app.ActionBar, shrunk to
// android.support.v7.app.a): wraps the platform ActionBar; does nothing when the activity has none.
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Title. */
    public void a(CharSequence title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** Shows the home button as "up". */
    public void a(boolean homeAsUp) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        }
    }
}

// Stand-in for the support library's ActionBar (android.support.v7.app.ActionBar): wraps the platform
// ActionBar; does nothing when the activity has none.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** Shows the home button as "up". */
    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        }
    }
}

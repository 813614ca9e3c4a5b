// Stand-in for the support library's SearchView.OnQueryTextListener (shrunk to
// android.support.v7.widget.dr).
package android.support.v7.widget;

public interface dr {

    /** The query was submitted; true when handled. */
    boolean a(String query);

    /** The query text changed; true when handled. */
    boolean b(String newText);
}

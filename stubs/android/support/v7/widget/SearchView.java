// Stand-in for the support library's SearchView (android.support.v7.widget.SearchView): the platform
// SearchView, with the support listeners SearchView.OnQueryTextListener and SearchView.OnCloseListener
// mapped onto the platform's.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A platform SearchView here, while the support class extends LinearLayoutCompat, so platform-only
 * methods and casts work only with this stub.
 */
public class SearchView extends android.widget.SearchView {

    /** Told when the query text is submitted or changes. */
    public interface OnQueryTextListener {

        /** The query was submitted; true when handled. */
        boolean onQueryTextSubmit(String query);

        /** The query text changed; true when handled. */
        boolean onQueryTextChange(String newText);
    }

    /** Told when the search view closes. */
    public interface OnCloseListener {
        /** The search view is closing; true to keep it open. */
        boolean onClose();
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        setOnQueryTextListener(listener == null ? null : new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }

    public void setOnCloseListener(final OnCloseListener listener) {
        setOnCloseListener(listener == null ? null : new android.widget.SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return listener.onClose();
            }
        });
    }
}

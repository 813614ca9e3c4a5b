// Stand-in for the support library's SearchView (android.support.v7.widget.SearchView): the platform
// SearchView, with the support listeners dr (query text) and SearchView.b (close) mapped onto it.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

    /** Stand-in for SearchView.OnCloseListener. */
    public interface b {
        /** The search view is closing; true to keep it open. */
        boolean a();
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(final dr listener) {
        setOnQueryTextListener(listener == null ? null : new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }

    public void setOnCloseListener(final b listener) {
        setOnCloseListener(listener == null ? null : new OnCloseListener() {
            @Override
            public boolean onClose() {
                return listener.a();
            }
        });
    }
}

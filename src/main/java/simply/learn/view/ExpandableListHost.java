package simply.learn.view;

import android.widget.ExpandableListView;

/**
 * A screen that shows its phrases in an ExpandableListView.
 */
public interface ExpandableListHost {
    ExpandableListView getExpandableListView();
}

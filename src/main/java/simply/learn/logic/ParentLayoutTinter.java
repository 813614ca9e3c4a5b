/*
 * Colors the view's parentLayout teal500 when selected. When not selected it leaves the background
 * as it is, so only a freshly inflated view is guaranteed untinted.
 */
package simply.learn.logic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import simply.learn.japanese.R;

public class ParentLayoutTinter {

    private Context context;

    public ParentLayoutTinter(Context context) {
        this.context = context;
    }

    public void tintParentLayout(View view, boolean selected) {
        if (selected) {
            ViewGroup linear = (ViewGroup) view.findViewById(R.id.parentLayout);
            linear.setBackgroundColor(context.getResources().getColor(R.color.teal500));
        }
    }
}

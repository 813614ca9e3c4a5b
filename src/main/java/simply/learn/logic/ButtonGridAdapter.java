/*
 * Binds each PhraseGroup in the list to a grid button showing its icon and title on a background
 * color. The color comes from the track's color resource when a track is given, else grey500, and
 * locked groups get their background alpha lowered. Buttons are reused from convertView when one
 * is passed in.
 */
package simply.learn.logic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import simply.learn.course.PhraseGroup;
import simply.learn.course.Track;
import simply.learn.japanese.R;

/**
 * Grid of category buttons. items must hold PhraseGroup objects. style may be null.
 */
public class ButtonGridAdapter extends BaseAdapter {

    private Activity activity;

    private List items;

    private Track style;

    public ButtonGridAdapter(Activity activity, List items, Track style) {
        this.activity = activity;
        this.items = items;
        this.style = style;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Button btn = null;

        if (activity == null) {
            return null;
        }
        if (view == null) {
            // The root of the cell layout must be a Button, since the inflated view is cast to
            // one.
            btn = (Button) LayoutInflater.from(activity).inflate(R.layout.gridview_cell, viewGroup, false);
            btn.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            btn.setTransformationMethod(null); // don't make uppercase
        } else {
            btn = (Button) view;
        }

        // Set image and background color
        Drawable img = android.support.v4.content.ContextCompat.getDrawable(activity, ((PhraseGroup) items.get(i)).getIconRes());
        int color = android.support.v4.content.ContextCompat.getColor(activity, R.color.grey500);
        if (style != null) {
            color = android.support.v4.content.ContextCompat.getColor(activity, style.getColorRes());
        }
        // The color is set on every bind, so a recycled button does not keep the previous group's
        // color.
        btn.setBackgroundColor(color);

        if (((PhraseGroup) items.get(i)).isLocked(activity)) {
            // An alpha of 66 out of 255 leaves the background about a quarter opaque, which marks
            // the group as locked.
            btn.getBackground().setAlpha(66);

        }

        btn.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        btn.setText(((PhraseGroup) items.get(i)).getTitle(activity));

        return btn;
    }
}

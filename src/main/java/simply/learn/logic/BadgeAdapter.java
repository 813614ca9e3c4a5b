/*
 * Feeds a grid with one button per Badge value, in the enum's declaration order, each showing the
 * badge's current icon. Tapping a button opens a share dialog through the activity's sharer when
 * the badge is unlocked, or the badge's info dialog otherwise.
 */
package simply.learn.logic;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import simply.learn.course.Badge;
import simply.learn.japanese.R;
import simply.learn.logic.dialog.DialogHelper;
import simply.learn.view.BaseActivity;

public class BadgeAdapter extends BaseAdapter {

    BaseActivity activity;

    private List badges;

    public BadgeAdapter(BaseActivity activity) {
        this.activity = activity;
        Badge[] array = Badge.values();
        badges = Arrays.asList(array);
    }

    @Override
    public int getCount() {
        return badges.size();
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
        // A recycled button is reused as is, and its icon and click listener are replaced below on
        // every bind, so nothing from the badge it showed before is kept.
        if (view == null) {
            btn = (Button) LayoutInflater.from(activity).inflate(R.layout.badge_cell, viewGroup, false);
            btn.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            btn.setTransformationMethod(null); // don't make uppercase
        } else {
            btn = (Button) view;
        }
        final Badge badge = (Badge) badges.get(i);

        Drawable img = badge.getCurrentIcon(activity);
        btn.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);

        // The unlocked check runs at click time, so a badge unlocked after the button was bound
        // already opens the share dialog.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (badge.isUnlocked(activity)) {
                    DialogHelper.buildShareResultDialog(activity, badge, activity.getSharer()).show();
                } else {
                    DialogHelper.buildBadgeDialog(activity, badge).show();
                }
            }
        });

        return btn;

    }
}

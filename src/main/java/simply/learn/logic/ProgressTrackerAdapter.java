/*
 * Supplies an expandable progress list in which each group is a track and each child is one of
 * that track's categories. A group row shows the percentage of correct answers across the track's
 * categories, with each category scored out of 10. A child row shows that category's score and
 * opens its quiz detail when tapped. The scores map is loaded from QuizStats inside getGroupView,
 * and getChildView reads it, so a group row must be drawn before its children.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.realm.Realm;
import simply.learn.course.Category;
import simply.learn.course.Track;
import simply.learn.japanese.R;
import simply.learn.logic.realm.QuizStats;
import simply.learn.logic.dialog.Analytics;
import simply.learn.view.QuizDetailActivity;

public class ProgressTrackerAdapter extends BaseExpandableListAdapter {
    private Map scores;
    Activity activity;
    private ParentLayoutTinter rowHelper;
    private Realm realm;
    private LayoutInflater inflater;

    public ProgressTrackerAdapter(Activity activity, Realm realm) {
        this.activity = activity;
        rowHelper = new ParentLayoutTinter(activity);
        this.realm = realm;
    }

    @Override
    public int getGroupCount() {
        return Track.availableFor(activity).size();
    }

    @Override
    public int getChildrenCount(int i) {
        return Category.getByTrack(Track.fromOrdinal(i)).size();
    }

    /**
     * getGroup and getChild return null because the views look up tracks and categories directly
     * by index.
     */
    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The recycled view is ignored and a new row is inflated each time, and the scores are read
     * again from Realm on every call.
     */
    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.progress_item, viewGroup, false);
        rowHelper.tintParentLayout(view, isExpanded);
        TextView trackText = (TextView) view.findViewById(R.id.trackText);
        TextView progressPercent = (TextView) view.findViewById(R.id.progressPercent);
        QuizStats scoreStore = new QuizStats(realm);
        this.scores = scoreStore.getCorrectAnswers();
        Track track = Track.fromOrdinal(i);
        trackText.setText(track.getTitle(activity));
        // The "#.##" pattern keeps at most two decimals and uses the locale's separator, so
        // 66.666… shows as "66.67".
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault());
        df.applyPattern("#.##");
        progressPercent.setText(df.format(calculatePercent(track)) + '%');
        return view;
    }

    /**
     * For example, a track with three categories scoring 10, 5 and none gives correct 15 out of
     * total 30, which is 50. A track with no categories divides 0 by 0 and yields NaN.
     */
    private double calculatePercent(Track track) {
        double correct = 0;
        double total = 0;
        for (Category category : (List<Category>) Category.getByTrack(track)) {
            // A category with no recorded quiz has no map entry and counts as 0.
            Integer score = (Integer) scores.get(category);
            correct += (score != null) ? (double) score.intValue() : 0;
            // each category quiz is scored out of 10
            total += 10;
        }
        return (correct / total) * 100;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        inflater = LayoutInflater.from(activity);

        // Child rows reuse the recycled view when one is given, unlike group rows.
        if (view == null) {
            view = inflater.inflate(R.layout.progress_detail_item, viewGroup, false);
        }

        final Category category = (Category) Category.getByTrack(Track.fromOrdinal(i)).get(i1);

        TextView categoryText = (TextView) view.findViewById(R.id.categoryText);

        categoryText.setText(category.getTitle(activity));

        TextView categoryScore = (TextView) view.findViewById(R.id.categoryScore);
        int totalItems = 10;
        // A missing score is shown as "0 / 10".
        categoryScore.setText(((this.scores.get(category) != null) ? ((Integer) this.scores.get(category)).intValue() : 0) + " / " + totalItems);

        // The category is captured as final so the listener opens the detail for this row even
        // though the view object may be reused. The row handles its own clicks because
        // isChildSelectable returns false.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.logEvent("ProgressTrackerOpenQuiz", "Category", category.getTitle(activity));
                Intent detailIntent = new Intent(activity, QuizDetailActivity.class);
                detailIntent.putExtra("CATEGORY", category);
                activity.startActivity(detailIntent);
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }
}

/*
 * Draws a horizontally scrolling row of tab titles for a ViewPager and keeps it in step with the
 * pager. setViewPager clears the strip, installs a PageChangeListener and calls populateTabStrip.
 * populateTabStrip builds one tab per adapter page, from a custom layout or a default TextView,
 * and adds each to the single SlidingTabStrip child. scrollToTab moves the selection highlight and
 * the scroll position. PageChangeListener and TabClickListener are given this layout and can reach
 * its package-visible fields.
 */
package simply.learn.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import simply.learn.japanese.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as
 * to the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call
 * {@link #setViewPager(android.support.v4.view.ViewPager)} providing it the ViewPager this layout
 * is being used for.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gap, in dp, kept to the left of the selected tab when scrolling to it.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    final SlidingTabStrip tabStrip;
    private int titleOffset;
    private int tabLayoutResId;
    private int tabTitleResId;
    private boolean distributeEvenly;
    ViewPager viewPager;
    /**
     * The highlighted tab. It stays null until scrollToTab runs with a zero offset.
     */
    View selectedTab = null;
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Looked up by tab index in populateTabStrip; an index with no entry gives that tab no
     * description.
     */
    private SparseArray contentDescriptions = new SparseArray();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the View is shown full width
        setFillViewport(true);

        // Converts dp to pixels, for example 24 dp at density 2.0 gives 48 px.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // The strip is the only child and holds every tab; setFillViewport stretches it to full
        // width when the tabs fit.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} interface to be notified of tab
     * scroll events.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }


    /**
     * Set the {@link ViewPager} to use as the data source. Make sure to call this method after you set all the
     * listeners you want
     */
    public void setViewPager(ViewPager viewPager) {
        // Clears the old tabs first, so calling this again rebuilds the strip instead of adding
        // duplicates.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // ViewPager keeps a single listener of this kind, so this replaces any listener
            // already set on the pager. A null pager leaves the strip empty.
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            populateTabStrip();
        }
    }

    /**
     * Create a default view to be used for tabs. This is called if no custom tab layout is set.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable-item background, so a tab shows touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        // setAllCaps is only available from API 14, so older devices show the titles as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textView.setAllCaps(true);
        }

        // 16 dp of padding on every side, for example 32 px at density 2.0.
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    private void populateTabStrip() {
        // Drops the old highlight before rebuilding, since the old views are about to be replaced.
        clearSelection();
        selectedTab = null;

        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener(this);

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            // A nonzero layout id selects inflation, and tabTitleResId names the TextView inside
            // the inflated layout.
            if (tabLayoutResId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleResId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // Falls back to the tab view itself when it is a TextView. tabTitleView is used
            // without a check below, so a custom layout must supply one of the two.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }
            // Zero width with weight 1 splits the strip equally; with three tabs each gets a
            // third.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tabTitleView.setText(adapter.getPageTitle(i));

            tabView.setOnClickListener(tabClickListener);
            String desc = (String) contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Marks the pager's current page as selected without setting selectedTab; scrollToTab
            // records it later.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Scrolls to the current page once the layout is attached, with no partial offset.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void clearSelection() {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Ignores an empty strip and any index outside the current tabs.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // The selection moves only at rest, when the offset is 0. The new tab is selected
            // before clearSelection clears the old one, and only then is the reference replaced.
            if (positionOffset == 0 && selectedChild != selectedTab) {
                selectedChild.setSelected(true);
                clearSelection();
                selectedTab = selectedChild;
            }
            // positionOffset is in pixels and is added to the tab's left edge.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest scrolls flush to its left edge; for any other case titleOffset
            // is subtracted, so a tab at 300 px with a 48 px offset scrolls to 252.
            if (tabIndex > 0 || positionOffset > 0) {
                // Past the first child or mid-scroll: keep the title offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

}

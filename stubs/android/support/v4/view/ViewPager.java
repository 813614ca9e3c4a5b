// Stand-in for the support library's ViewPager (android.support.v4.view.ViewPager) and its
// OnPageChangeListener: shows the adapter's current page, one at a time; setCurrentItem changes the
// page (no swipe gesture).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    /** Told by ViewPager when the shown page changes. */
    public interface OnPageChangeListener {

        /** The pager scrolled: position of the first shown page, offset fraction and pixels. */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** A page became the current one. */
        void onPageSelected(int position);

        /** The scroll state changed. */
        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private int currentItem;
    private OnPageChangeListener pageChangeListener;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.pager = this;
        }
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows that page (kept within the adapter's pages) and tells the page change listener. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && getChildCount() > 0) {
            return;
        }
        currentItem = item;
        populate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
            pageChangeListener.onPageScrolled(item, 0f, 0);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Replaces the shown view with a fresh view of the current page. */
    void populate() {
        // Each call drops the old view and builds a new one, so state kept in page views is lost;
        // the support pager reuses built pages.
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        currentItem = Math.min(currentItem, adapter.getCount() - 1);
        // Only the current page is built; the support pager also keeps its neighbours, one on each
        // side by default.
        View page = adapter.instantiateItem(this, currentItem);
        if (page != null && page.getParent() == null) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}

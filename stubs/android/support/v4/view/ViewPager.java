// Stand-in for the support library's ViewPager (android.support.v4.view.ViewPager): shows the
// adapter's current page, one at a time; setCurrentItem changes the page (no swipe gesture).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int currentItem;
    private dm pageChangeListener;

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
            pageChangeListener.a(item);
            pageChangeListener.a(item, 0f, 0);
        }
    }

    public void setOnPageChangeListener(dm listener) {
        pageChangeListener = listener;
    }

    /** Replaces the shown view with a fresh view of the current page. */
    void populate() {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        currentItem = Math.min(currentItem, adapter.getCount() - 1);
        View page = adapter.instantiateItem(this, currentItem);
        if (page != null && page.getParent() == null) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}

package simply.learn.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Set on the ViewPager by SlidingTabLayout: moves the indicator and the tab selection with the
 * pager, then tells the layout's own page change listener, if any.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final SlidingTabLayout tabLayout;
    private int scrollState;

    PageChangeListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
            return;
        }

        tabLayout.tabStrip.onViewPagerPageChanged(position);

        View selectedTitle = tabLayout.tabStrip.getChildAt(position);
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        tabLayout.scrollToTab(position, extraOffset);

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == 0) { // idle
            tabLayout.tabStrip.onViewPagerPageChanged(position);
            tabLayout.scrollToTab(position, 0);
        }
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }
        tabLayout.selectedTab = tabLayout.tabStrip.getChildAt(position);

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}

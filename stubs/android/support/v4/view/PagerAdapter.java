// Stand-in for the support library's PagerAdapter (android.support.v4.view.PagerAdapter): gives
// ViewPager its page count, titles and page views.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /** The pager this adapter is set on, if any. */
    ViewPager pager;

    public abstract int getCount();

    /** The page's title; none by default. */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Makes the view of the page at that position. The pager adds the returned view to the container
     * (unless it is already there) and removes it again when it shows another page.
     */
    public abstract View instantiateItem(ViewGroup container, int position);

    /** The data changed: the pager rebuilds the page it shows. */
    public void notifyDataSetChanged() {
        // The page is always rebuilt; the support library keeps pages whose getItemPosition is
        // unchanged, the default.
        if (pager != null) {
            pager.populate();
        }
    }
}

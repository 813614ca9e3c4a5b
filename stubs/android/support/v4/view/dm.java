// Stand-in for the support library's ViewPager.OnPageChangeListener (shrunk to
// android.support.v4.view.dm): told by ViewPager when the shown page changes.
package android.support.v4.view;

public interface dm {

    /** The pager scrolled: position of the first shown page, offset fraction and pixels. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** A page became the current one. */
    void a(int position);

    /** The scroll state changed. */
    void b(int state);
}

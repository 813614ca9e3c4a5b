package simply.learn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside SlidingTabLayout. Draws a thin bottom border and, under the selected
 * tab, an indicator in the selected colour.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int BORDER_THICKNESS_DIPS = 1;
    private static final int INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    private static final int BORDER_COLOR = 0x26000000;

    private final int borderThickness;
    private final int indicatorThickness;
    private final Paint borderPaint;
    private final Paint indicatorPaint;

    private int selectedPosition;

    private TabColorizer customTabColorizer;
    private final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        defaultTabColorizer.setIndicatorColors(DEFAULT_INDICATOR_COLOR);

        borderThickness = (int) (BORDER_THICKNESS_DIPS * density);
        borderPaint = new Paint();
        borderPaint.setColor(BORDER_COLOR);

        indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * density);
        indicatorPaint = new Paint();
    }

    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void onViewPagerPageChanged(int position) {
        selectedPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0 && selectedPosition < childCount) {
            View selectedTitle = getChildAt(selectedPosition);
            indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
            canvas.drawRect(selectedTitle.getLeft(), height - indicatorThickness, selectedTitle.getRight(), height, indicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - borderThickness, getWidth(), height, borderPaint);
    }

    /**
     * Uses the given colours in turn, one per tab position.
     */
    private static class SimpleTabColorizer implements TabColorizer {
        private int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}

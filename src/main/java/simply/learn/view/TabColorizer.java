package simply.learn.view;

/**
 * Gives the colour of the selected-tab indicator for a tab position (see SlidingTabLayout).
 */
public interface TabColorizer {
    int getIndicatorColor(int position);
}
